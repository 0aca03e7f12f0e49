/*
 * Collects form fields as their toString text; a repeated key overwrites the earlier value and
 * keeps its original position.
 */
package com.dalvatra.lib.net.request

/**
 * Request fields in insertion order. A null value is kept as an empty string.
 */
class RequestParams {

    val fields: MutableMap<String, String> = linkedMapOf()

    fun put(key: String, value: Any?) {
        fields[key] = value?.toString() ?: ""
    }
}

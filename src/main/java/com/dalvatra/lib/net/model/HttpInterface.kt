/*
 * Endpoint types supply only a relative path, and NetClient puts the base URL in front of it.
 */
package com.dalvatra.lib.net.model

/**
 * One server endpoint: its path relative to the base URL, e.g. "init/config".
 */
interface HttpInterface {
    val path: String
}

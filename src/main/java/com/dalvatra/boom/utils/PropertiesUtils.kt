package com.dalvatra.boom.utils

import java.util.Properties

class PropertiesUtils private constructor(propertiesName: String) {
    companion object {
        /**
         * Caches one instance per file name, so each file is loaded once.
         */
        private val instances: MutableMap<String, PropertiesUtils> = mutableMapOf()

        fun requireInstance(propertiesName: String): PropertiesUtils {
            var instance = instances[propertiesName]
            if (instance == null) {
                instance = PropertiesUtils(propertiesName)
                instances[propertiesName] = instance
            }
            return instance
        }
    }

    private val properties = Properties()

    init {
        // The file is read from the classpath under /assets/, and the stream is closed after it.
        // If it is absent the stream is null, and Properties.load throws.
        PropertiesUtils::class.java.getResourceAsStream("/assets/${propertiesName}").use { properties.load(it) }
    }

    /**
     * Throws NullPointerException for a missing key; use findProperty to get null instead.
     */
    fun getProperty(key: String) = findProperty(key)!!

    fun findProperty(key: String): String? {
        return when {
            properties.containsKey(key) -> {
                properties.getProperty(key)
            }
            else -> {
                null
            }
        }
    }
}

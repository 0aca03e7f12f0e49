/*
 * Reads an Android system property by loading the hidden SystemProperties class through reflection
 * and calling its static get(String).
 */
package com.dalvatra.boom.utils

import android.annotation.SuppressLint
import android.content.Context

internal object SystemPropertyReader {

    @SuppressLint("PrivateApi")
    fun getSystemProperty(context: Context, propertyName: String): String? {
        try {
            val classLoader = context.classLoader
            val className = "android.os.SystemProperties"
            val systemPropertiesClass = classLoader.loadClass(className)
            val method = systemPropertiesClass.getMethod("get", String::class.java)
            // The class object is passed as the receiver because get is static.
            return method.invoke(systemPropertiesClass, propertyName) as String?
        } catch (e: Exception) {
            return null
        }
    }

}

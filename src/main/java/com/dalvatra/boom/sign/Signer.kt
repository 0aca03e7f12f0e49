/*
 * Holds no state; each sign call builds its own Mac from the UTF-8 bytes of the key.
 */
package com.dalvatra.boom.sign

import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

/**
 * HMAC-SHA1 of the data with the key, as lower-case hex.
 */
class Signer {

    fun sign(data: String, key: String): String {
        val mac = Mac.getInstance("HmacSHA1")
        mac.init(SecretKeySpec(key.toByteArray(Charsets.UTF_8), "HmacSHA1"))
        // Each byte prints as two lower-case hex digits, so a 20-byte SHA-1 result is always 40
        // characters long.
        return mac.doFinal(data.toByteArray(Charsets.UTF_8)).joinToString("") { "%02x".format(it) }
    }
}

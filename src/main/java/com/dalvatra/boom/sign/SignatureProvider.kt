/*
 * Holds one Signer, created together with the object, so every caller shares the same instance.
 */
package com.dalvatra.boom.sign

/**
 * Gives the signer for request headers and order parameters.
 */
object SignatureProvider {

    private val signer = Signer()

    @JvmStatic
    fun getInstance() = this

    fun signer() = signer
}

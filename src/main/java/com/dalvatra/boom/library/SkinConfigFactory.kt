/*
 * Singleton function object; each call returns a new default BoomSkinConfig.
 */
package com.dalvatra.boom.library

internal class SkinConfigFactory private constructor() : () -> BoomSkinConfig {
    override fun invoke(): BoomSkinConfig = BoomSkinConfig()

    companion object {
        val instance = SkinConfigFactory()
    }
}

/*
 * Returns the current system config from BoomRuntimeConfig.require() every time it is invoked.
 */
package com.dalvatra.boom.dialog

import com.dalvatra.boom.library.BoomRuntimeConfig
import com.dalvatra.boom.model.SystemConfigRes

internal object SystemConfigProvider : Function0<SystemConfigRes> {
    override fun invoke(): SystemConfigRes = BoomRuntimeConfig.require().systemConfig
}

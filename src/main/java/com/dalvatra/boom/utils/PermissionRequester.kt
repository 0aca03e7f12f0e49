/*
 * Requests one runtime permission through PermissionUtils and reports the outcome to the given
 * callback.
 */
package com.dalvatra.boom.utils

import com.blankj.utilcode.util.PermissionUtils

/**
 * 运行时权限申请
 */
object PermissionRequester {

    fun request(permission: String, callback: PermissionUtils.SimpleCallback) {
        PermissionUtils.permission(permission).callback(callback).request()
    }
}

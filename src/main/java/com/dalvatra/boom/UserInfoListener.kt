/*
 * Forwards user-info responses, with their code and error message, to an optional listener through
 * dispatchResult; with a null listener the result is dropped.
 */
package com.dalvatra.boom

import com.dalvatra.boom.callback.CommonListener
import com.dalvatra.boom.ext.dispatchResult
import com.dalvatra.boom.model.CommonRes
import com.dalvatra.boom.model.UserInfoRes

class UserInfoListener(private val listener: CommonListener<String>?) :
        CommonListener<CommonRes<UserInfoRes>> {

    override fun onResult(res: CommonRes<UserInfoRes>?, code: Int, errorMsg: String) {
        listener?.apply {
            dispatchResult(this, res, code, errorMsg)
        }
    }
}

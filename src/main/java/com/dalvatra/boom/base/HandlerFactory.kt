/*
 * Supplies the lazy initializer behind BaseActivity.handler, creating a new BaseHandler for the
 * activity each time it is invoked.
 */
package com.dalvatra.boom.base

import com.dalvatra.lib.util.BaseHandler

class HandlerFactory(private val activity: BaseActivity<*, *>) : () -> BaseHandler{

    override fun invoke(): BaseHandler {
        return BaseHandler(activity)
    }
}

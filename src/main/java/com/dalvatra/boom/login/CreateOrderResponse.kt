/*
 * Handles the create-order response. A parsed response raises a success or failure operation event
 * based on its code and then goes to the holder's listener. A failed request goes to the listener
 * first and then to AccountApi.handleError with CREATE_ORDER_FAILURE.
 */
package com.dalvatra.boom.login

import com.dalvatra.boom.ext.dispatchError
import com.dalvatra.boom.ext.dispatchResult
import com.dalvatra.boom.enums.OperationEvent
import com.dalvatra.boom.model.CommonRes
import com.dalvatra.boom.model.CreateOrderRes
import com.dalvatra.boom.net.CommonResponse
import com.dalvatra.boom.net.auth.AccountApi
import com.dalvatra.lib.net.model.ErrorModel

class CreateOrderResponse(private val holder: CreateOrderHolder) : CommonResponse<CreateOrderRes>() {

    override fun onSuccess(commonRes: CommonRes<CreateOrderRes>) {
        super.onSuccess(commonRes)
        // Example: code 0 raises CREATE_ORDER_SUCCESS with 0. Any other code raises
        // CREATE_ORDER_FAILURE with that code.
        if (commonRes.code == 0)
            OperationEventReporter.onOperationEvent(OperationEvent.CREATE_ORDER_SUCCESS,
                    OperationEventReporter.buildEventMap(0, null))
        else
            OperationEventReporter.onOperationEvent(OperationEvent.CREATE_ORDER_FAILURE,
                    OperationEventReporter.buildEventMap(commonRes.code, null))
        // The listener gets the response body whatever its code.
        holder.listener.dispatchResult(commonRes)
    }

    override fun onFailed(model: ErrorModel?, e: Throwable?) {
        holder.listener.dispatchError(model, e)
        AccountApi.instance.handleError(model, e, OperationEvent.CREATE_ORDER_FAILURE)
    }
}

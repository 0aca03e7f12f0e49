/*
 * Generic response handler whose default parse finds T by reflection on the direct subclass of
 * BaseResponse.
 */
package com.dalvatra.lib.net.response

import com.dalvatra.lib.net.model.ErrorModel
import com.google.gson.Gson
import java.lang.reflect.ParameterizedType

/**
 * Callback of one request. NetClient calls parse on the body of a 2xx answer and hands the result
 * to onSuccess; any other outcome reaches onFailed. Both run on the main thread.
 */
abstract class BaseResponse<T> {

    abstract fun onSuccess(t: T)

    abstract fun onFailed(errorModel: ErrorModel?, throwable: Throwable?)

    /**
     * Returns the body itself when T is String; otherwise reads it as JSON of type T, taken from
     * the subclass's declaration.
     */
    @Suppress("UNCHECKED_CAST")
    open fun parse(json: String): T {
        var cls: Class<*> = javaClass
        // Climbs to the class that extends BaseResponse directly, since only its generic
        // superclass names T; with C : B and B : BaseResponse<Foo>, it stops at B.
        while (cls.superclass != BaseResponse::class.java) {
            cls = cls.superclass
        }
        // Throws ClassCastException when that class extends BaseResponse without type arguments;
        // NetClient turns that into onFailed.
        val target = (cls.genericSuperclass as ParameterizedType).actualTypeArguments[0]
        if (target == String::class.java) {
            return json as T
        }
        return Gson().fromJson(json, target)
    }
}

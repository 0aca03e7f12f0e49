/*
 * Contract for the network calls this library makes, from setup through fetching, submitting and
 * authorizing to release. Each call reports its outcome through a CommonListener of String, and
 * all of them except fetchCommonData accept a null callback.
 */
package com.dalvatra.boom.callback

import android.content.Context

interface RequestApi {

    fun init()

    fun fetchConfig(callback: CommonListener<String>?)

    fun fetchCommonData(callback: CommonListener<String>)

    fun fetchVersion(callback: CommonListener<String>?)

    fun submit(url:String?,jsonString: String?, callback: CommonListener<String>?)

    /**
     * Takes the caller's context, app id, secret key, user id and token together with an isOpenAll
     * flag, and reports the result through the callback.
     */
    fun authorize(context: Context?,appId:String?,secretKey:String?,uid:String?,token:String?, isOpenAll: Boolean, callback: CommonListener<String>?)

    fun fetchHomeData(callback: CommonListener<String>?)

    fun fetchUserInfo(callback: CommonListener<String>?)

    fun release()
}

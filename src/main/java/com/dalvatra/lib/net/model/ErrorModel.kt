package com.dalvatra.lib.net.model

/**
 * A failed HTTP exchange: the HTTP status code and the reason or response text.
 */
class ErrorModel(val errorCode: Int, val errorMsg: String?)

/*
 * Pairs a file key with an upload token as one response model.
 */
package com.dalvatra.boom.model

data class QiniuTokenRes(val fileKey: String, val uploadToken: String) : BaseModel()

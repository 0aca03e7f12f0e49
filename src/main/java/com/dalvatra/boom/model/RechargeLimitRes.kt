/*
 * Response model with a limit switch code, a pass flag, and optional title and toast text.
 */
package com.dalvatra.boom.model

data class RechargeLimitRes(
    val limitSwitch: Int,
    val pass: Boolean,
    val title: String?,
    val toast: String?
) : BaseModel()

package com.dalvatra.boom.model

/**
 * @param issueTime 反馈时间
 * @param issueType 反馈类型
 * @param issue 反馈内容
 */
data class FeedbackResult(val openId: String, val issueTime: Long, val issueType: Int, val issue: String) : BaseModel()

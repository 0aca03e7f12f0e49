package com.dalvatra.boom.model

/**
 * 产品反馈
 *
 * @property describe 反馈描述
 * @property name 名称
 * @property reply 反馈回复内容
 * @property replyTime 反馈回复时间
 * */
data class FeedbackReplyRes(
    var describe: String?,
    var name: String,
    var reply: String,
    var replyTime: Long,
) : BaseModel()

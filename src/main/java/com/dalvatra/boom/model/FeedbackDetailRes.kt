/*
 * Holds one feedback item's details, its reply and its screenshots.
 */
package com.dalvatra.boom.model

data class FeedbackDetailRes(
    var createdOn: Long,
    var issue: String,
    var issueTime: Long,
    var issueType: Int,
    var replyStatus: Int,
    var replyRes: FeedbackReplyRes?,
    var screenshots: List<String>?
) : BaseModel() {
    /**
     * 是否有图片
     */
    fun hasPics() = !(screenshots == null || screenshots!!.isEmpty())

    /**
     * 是否有回复
     */
    fun hasReply() = replyStatus == 1
}

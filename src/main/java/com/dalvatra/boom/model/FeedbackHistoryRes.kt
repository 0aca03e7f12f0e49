/*
 * Holds one summary row of feedback history, identified by feedbackId.
 */
package com.dalvatra.boom.model

data class FeedbackHistoryRes(
    var feedbackId: Long,
    var issueTime: Long,
    var createdOn: Long,
    var issueTitle: String,
    var issueType: Int,
    var replyStatus: Int
) : BaseModel()

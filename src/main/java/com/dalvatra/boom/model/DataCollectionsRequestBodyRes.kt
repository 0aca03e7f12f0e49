/*
 * Holds one batch list that starts empty and is replaced as a whole on assignment.
 */
package com.dalvatra.boom.model

/**
 * Body of the POST_DATA upload: the batch of collected events.
 */
class DataCollectionsRequestBodyRes : BaseModel() {
    var data: List<DataCollectionRequestRes> = emptyList()
}

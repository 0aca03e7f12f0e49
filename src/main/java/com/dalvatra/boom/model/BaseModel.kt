package com.dalvatra.boom.model

import java.io.Serializable

/**
 * Base of the data classes; Serializable so they can go into a Bundle or the preferences.
 */
open class BaseModel : Serializable

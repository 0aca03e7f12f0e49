/*
 * Holds optional skin overrides as strings: tint colors for window icons and the checkbox, title
 * and background colors for buttons, and title fonts; unset values stay null.
 */
package com.dalvatra.boom.model

class CustomSkinConfig : BaseModel() {
    var JMBRNWindowPhoneIconTintColor: String? = null
    var JMBRNWindowCheckboxSelectedTintColor: String? = null
    var JMBRNWindowGuestIconTintColor: String? = null
    var JMBRNButtonConfirmTitleColor: String? = null
    var JMBRNButtonBackgroundColor: String? = null
    var JMBRNButtonCancelTitleColor: String? = null
    var JMBRNButtonTitleFont: String? = null
    var JMBRNWindowTitleFont: String? = null
}

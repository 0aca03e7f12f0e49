/*
 * Caps the privacy dialog's scroll view at 35% of the main view's measured height. It reaches the
 * dialog through the PrivacyPolicyLayoutListener that owns it.
 */
package com.dalvatra.boom.dialog

import android.support.constraint.ConstraintLayout
import kotlin.math.roundToInt

/**
 * 根据主布局高度计算ScrollView允许的最大高度
 */
class ScrollHeightAdjuster(private val owner: PrivacyPolicyLayoutListener) : Runnable {
    override fun run() {
        val scrollView = owner.dialog.binding.scrollView
        val layoutParams = scrollView.layoutParams as ConstraintLayout.LayoutParams
        val mainView = owner.dialog.binding.mainView
        val maxHeight = (mainView.measuredHeight * 0.35F).roundToInt()
        /* 若相对于当前边界的高度不同，则进行调整 */
        if (layoutParams.matchConstraintMaxHeight != maxHeight) {
            layoutParams.matchConstraintMaxHeight = maxHeight
            owner.dialog.binding.scrollView.layoutParams = layoutParams
        }

    }
}

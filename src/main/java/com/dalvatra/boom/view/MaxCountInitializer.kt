/*
 * Supplies how many more images the picker accepts.
 */
package com.dalvatra.boom.view

/**
 * Reads how many images may still be picked, as FeedbackView passed it under MAX_COUNT_KEY.
 */
internal class MaxCountInitializer(private val view: ImagePickerView) : () -> Int {
    /**
     * There are two fallbacks: getInt's default covers a missing key, and the elvis covers missing
     * arguments, both giving MAX_PIC_COUNT.
     */
    override fun invoke(): Int =
        view.arguments?.getInt(ImagePickerView.MAX_COUNT_KEY, FeedbackView.MAX_PIC_COUNT)
            ?: FeedbackView.MAX_PIC_COUNT
}

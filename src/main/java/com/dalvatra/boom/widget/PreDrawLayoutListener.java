/*
 * One-shot pre-draw hook that copies the box's laid-out size into its fields, builds a full-size
 * text rect and calls updateLayout before unregistering itself.
 */
package com.dalvatra.boom.widget;

import android.graphics.RectF;
import android.view.ViewTreeObserver;

/**
 * Gives CustomPasswordInputBox its size before the first draw, then lays out its cells.
 */
class PreDrawLayoutListener implements ViewTreeObserver.OnPreDrawListener {
    final CustomPasswordInputBox inputBox;

    PreDrawLayoutListener(CustomPasswordInputBox inputBox) {
        this.inputBox = inputBox;
    }

    @Override
    public boolean onPreDraw() {
        int width = inputBox.getWidth();
        int height = inputBox.getHeight();
        // Removed only once the box has been laid out; until then it runs before every draw.
        if (width > 0 && height > 0) {
            inputBox.viewWidth = width;
            inputBox.viewHeight = height;
            // The rect spans the whole view; for example, a 300 x 60 box gets 0,0 to 300,60.
            inputBox.textRect = new RectF(0, 0, width, height);
            inputBox.updateLayout();
            inputBox.getViewTreeObserver().removeOnPreDrawListener(this);
        }
        // Returning true lets this frame draw; returning false would cancel it.
        return true;
    }
}

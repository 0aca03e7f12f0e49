/*
 * A Glide target that receives a downloaded bitmap for an inline HTML image and puts it into the
 * LevelListDrawable it was given. It then sets the same text again, so the owner's TextView lays
 * itself out with the image's real size.
 */
package com.dalvatra.boom.widget;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.widget.TextView;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

class GlideImageTarget extends CustomTarget<Bitmap> {
    final UrlImageGetter owner;
    final LevelListDrawable levelDrawable;

    GlideImageTarget(UrlImageGetter owner, LevelListDrawable levelDrawable) {
        this.owner = owner;
        this.levelDrawable = levelDrawable;
    }

    @Override
    public void onResourceReady(@NonNull final Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
        final Drawable drawable = new BitmapDrawable(owner.textView.getContext().getResources(), bitmap);
        drawable.setLevel(0);
        // The bitmap is registered for level 0 only, so it shows while the level-list drawable is
        // at level 0. The bounds become the bitmap's own pixel size.
        levelDrawable.addLevel(0, 0, drawable);
        levelDrawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
        CharSequence text = owner.textView.getText();
        if (text instanceof Spannable) {
            // Setting the current text again makes the TextView measure and draw its spans anew
            // with the new bounds.
            owner.textView.setText(text, TextView.BufferType.SPANNABLE);
        }
    }

    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {
    }
}

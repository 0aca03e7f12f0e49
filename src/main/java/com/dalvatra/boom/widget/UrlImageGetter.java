/*
 * Html.ImageGetter that returns a drawable at once, as Html needs one per img tag, and fills it
 * later through an asynchronous Glide bitmap load of the source.
 */
package com.dalvatra.boom.widget;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.text.Html;
import android.widget.TextView;

import com.bumptech.glide.Glide;

/**
 * Gives each HTML img tag an empty LevelListDrawable at once and has Glide load the image into it
 * through GlideImageTarget.
 */
class UrlImageGetter implements Html.ImageGetter {
    final TextView textView;

    UrlImageGetter(TextView textView) {
        this.textView = textView;
    }

    @Override
    public Drawable getDrawable(String source) {
        // Starts empty; GlideImageTarget receives this getter and the drawable, and fills the
        // drawable in once the bitmap loads.
        final LevelListDrawable levelDrawable = new LevelListDrawable();
        Glide.with(textView.getContext())
                .asBitmap()
                .load(source)
                .into(new GlideImageTarget(this, levelDrawable));
        return levelDrawable;
    }
}

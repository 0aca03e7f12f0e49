/*
 * A TextView that renders an HTML string, loading images through a UrlImageGetter. Every link in
 * the text is replaced by a span that opens the address through the app's external-link dialog.
 * setText(String) converts the HTML and passes the result to linkifyUrls, which rewrites the spans
 * and sets the text.
 */
package com.dalvatra.boom.widget;

import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatTextView;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.dalvatra.boom.dialog.WebExternalLinkDialog;
import com.dalvatra.boom.library.DialogLauncher;

/**
 * 显示html文本，点击超链接时通过外链弹窗打开的TextView
 */
public class FullUrlTextView extends AppCompatTextView {

    private Html.ImageGetter imageGetter;

    public FullUrlTextView(Context context) {
        super(context);
        initImageGetter();
    }

    public FullUrlTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initImageGetter();
    }

    private void initImageGetter() {
        imageGetter = new UrlImageGetter(this);
    }

    /**
     * An overload of TextView's setText that takes a String of HTML; plain CharSequence calls
     * still go to the inherited methods. API 24 and later use the legacy HTML mode explicitly,
     * while older releases use the older fromHtml form.
     */
    public void setText(String htmlStr) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            this.linkifyUrls(FullUrlTextView.this,
                    Html.fromHtml(htmlStr, Html.FROM_HTML_MODE_LEGACY, imageGetter, null));

        } else {
            this.linkifyUrls(FullUrlTextView.this,
                    Html.fromHtml(htmlStr, imageGetter, null));
        }
    }

    /**
     * 处理富文本供显示超链
     *
     * @param text html转换为Spanned后的文本内容
     */
    private void linkifyUrls(TextView view, CharSequence text) {
        // If the converted text is not Spannable, nothing is set and the view keeps its previous
        // text.
        if (text instanceof Spannable) {
            Spannable clickSp = new SpannableStringBuilder(text);
            URLSpan[] urlSpans = clickSp.getSpans(0, clickSp.length(), URLSpan.class);
            // LinkMovementMethod is what routes touches on the text to the clickable spans.
            view.setMovementMethod(LinkMovementMethod.getInstance());
            for (int i = 0, spanCount = urlSpans == null ? 0 : urlSpans.length; i < spanCount; i++) {
                URLSpan span = urlSpans[i];
                int start = clickSp.getSpanStart(span);
                int end = clickSp.getSpanEnd(span);
                ClickableUrlSpan clickableUrlSpan = new ClickableUrlSpan(view, span.getURL());
                // Each URLSpan is removed and replaced by a ClickableUrlSpan over the same start
                // and end, so the linked text and its range stay the same.
                clickSp.removeSpan(span);
                clickSp.setSpan(clickableUrlSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            view.setText(clickSp, TextView.BufferType.SPANNABLE);
        }
    }

    /**
     * 点击超链接的处理类
     */
    private static class ClickableUrlSpan extends URLSpan {

        private View view;

        public ClickableUrlSpan(View view, String url) {
            super(url);
            this.view = view;
        }

        @Override
        public void onClick(View widget) {
            String url = getURL();
            // Opens the link through DialogLauncher rather than the default URLSpan handling. The
            // extra arguments are passed as they stand.
            DialogLauncher.instance.showWebExternalLink(WebExternalLinkDialog.Companion.getStartArgument(url, "", -1, 4));
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            super.updateDrawState(ds);
            // Keeps the link styling from URLSpan but removes the underline.
            ds.setUnderlineText(false);
        }
    }

}

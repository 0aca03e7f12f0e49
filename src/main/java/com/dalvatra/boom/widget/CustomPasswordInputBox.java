/*
 * An EditText that draws its text as a row of maxLength boxes with one character in each. Styled
 * attributes set the length, the text color, the minimum gap and three box bitmaps: empty, filled,
 * and the most recently typed cell. updateLayout derives cellWidth and gap from viewWidth and
 * scales the bitmaps to fit, and onTextChanged keeps filledCount in step with the text. onDraw
 * then paints the boxes and characters from those values in place of the default EditText drawing.
 */
package com.dalvatra.boom.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ViewTreeObserver;

import com.blankj.utilcode.util.ImageUtils;
import com.dalvatra.boom.R;

public class CustomPasswordInputBox extends ForceInvalidateEditText {

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private int maxLength = 6;
    private int textColor = Color.BLACK;

    private Bitmap windowBitmap;
    private Bitmap filledBitmap;
    private Bitmap cursorBitmap;

    private float gap;
    private float cellWidth;

    /**
     * Defaults to 5 dp converted to pixels. It is set before the constructor body runs, so the
     * styled attribute can override it.
     */
    private float minGap = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5,
            getResources().getDisplayMetrics());
    private final boolean showWindow;
    private int filledCount;

    public CustomPasswordInputBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.CustomPasswordInputBox, 0, 0);

        maxLength = a.getInt(R.styleable.CustomPasswordInputBox_editLength, maxLength);
        textColor = a.getColor(R.styleable.CustomPasswordInputBox_editTextColor, textColor);
        // Boxes are drawn by default. Setting this to false hides every box bitmap, but the
        // characters are still drawn.
        showWindow = a.getBoolean(R.styleable.CustomPasswordInputBox_showEditBoxWindow, true);
        minGap = a.getDimension(R.styleable.CustomPasswordInputBox_minGapWidth, minGap);

        Drawable window = a.getDrawable(R.styleable.CustomPasswordInputBox_editBoxWindow);
        Drawable filled = a.getDrawable(R.styleable.CustomPasswordInputBox_editBoxWindowInputted);
        Drawable cursor = a.getDrawable(R.styleable.CustomPasswordInputBox_editBoxWindowChecked);

        if (window != null) {
            windowBitmap = ImageUtils.drawable2Bitmap(window);
        }

        if (filled != null) {
            filledBitmap = ImageUtils.drawable2Bitmap(filled);
        }

        if (cursor != null) {
            cursorBitmap = ImageUtils.drawable2Bitmap(cursor);
        }

        a.recycle();
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(textColor);
        // Characters use the view's text size as it stands at construction.
        textPaint.setTextSize(getTextSize());
        textPaint.setFakeBoldText(true);

        addLayoutListener();
    }

    private void addLayoutListener() {
        final ViewTreeObserver observer = this.getViewTreeObserver();
        observer.addOnPreDrawListener(new PreDrawLayoutListener(this));
    }

    /**
     * Called only from updateLayout, and only when windowBitmap exists. The height scale is
     * viewHeight divided by the bitmap height whenever the two differ, so boxes are stretched or
     * shrunk to the full view height. The width scale only shrinks, down to cellWidth; for
     * example, an 80 px bitmap with cellWidth 75 gets a width scale of 0.9375. All three bitmaps
     * get the same factors so they stay the same size.
     */
    private void scaleBitmaps() {
        float windowHeightScale = 1.0F;
        if (windowBitmap.getHeight() > viewHeight) {
            windowHeightScale = (float) viewHeight / windowBitmap.getHeight();
        } else if (windowBitmap.getHeight() < viewHeight) {
            windowHeightScale = (float) viewHeight / windowBitmap.getHeight();
        }

        float windowWidthScale = 1.0F;
        if (windowBitmap.getWidth() > cellWidth) {
            windowWidthScale = cellWidth / windowBitmap.getWidth();
        }

        if (windowHeightScale != 1.0F || windowWidthScale != 1.0F) {
            windowBitmap = ImageUtils.scale(windowBitmap, windowWidthScale, windowHeightScale);
            cursorBitmap = ImageUtils.scale(cursorBitmap, windowWidthScale, windowHeightScale);
            filledBitmap = ImageUtils.scale(filledBitmap, windowWidthScale, windowHeightScale);
        }
    }

    public int getEditColor() {
        return textColor;
    }

    public int getEditLength() {
        return maxLength;
    }

    public float getMinGapWidth() {
        return minGap;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // super.onDraw is not called, so only the boxes and the characters drawn here appear.
        drawBoxes(canvas);
        drawDigits(canvas);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        final String newText = text.toString();
        // filledCount decides which boxes look filled and how many characters drawDigits paints.
        filledCount = newText.length();
        invalidate();
    }

    private void drawCursor(Canvas canvas) {
        if (showWindow && cursorBitmap != null && filledCount > 0) {
            canvas.drawBitmap(cursorBitmap, (cellWidth + gap) * (filledCount - 1), 0, bitmapPaint);
        }
    }

    public void setEditColor(int textColor) {
        this.textColor = textColor;
        textPaint.setColor(textColor);
        invalidate();
    }

    public void setEditLength(int length) {
        this.maxLength = length;
        updateLayout();
        invalidate();
    }

    public void setMinGapWidth(float gapWidth) {
        this.minGap = gapWidth;
        updateLayout();
        invalidate();
    }

    /**
     * Package-private, and nothing in this class assigns them. updateLayout does nothing until
     * textRect is set, and drawDigits uses textRect for vertical centering.
     */
    int viewWidth;
    int viewHeight;
    RectF textRect;

    /**
     * With a window bitmap, cells keep the bitmap's width and the leftover width is split into
     * maxLength - 1 gaps; for viewWidth 600, width 80 and length 6, the gap is (600 - 480) / 5 =
     * 24. If that is below minGap, say 30, the gap becomes 30 and the cells shrink to (600 - 150)
     * / 6 = 75. Without a bitmap, the gap is always minGap.
     */
    final void updateLayout() {
        if (textRect == null) {
            return;
        }

        if (windowBitmap != null) {
            cellWidth = windowBitmap.getWidth();
            gap = (viewWidth - cellWidth * maxLength) / (maxLength - 1);
            if (gap < minGap) {
                gap = minGap;
                cellWidth = (viewWidth - gap * (maxLength - 1)) / maxLength;
            }

            scaleBitmaps();
        } else {
            gap = minGap;
            cellWidth = (viewWidth - gap * (maxLength - 1)) / maxLength;
        }
    }

    private void drawBoxes(Canvas canvas) {
        if (!showWindow) {
            return;
        }

        // With 6 boxes and 3 characters, cells 0 and 1 use filledBitmap, and cell 2 uses
        // cursorBitmap, or filledBitmap if there is none. Cells 3 to 5 use windowBitmap. Any
        // bitmap still missing falls back to windowBitmap, and nothing is drawn if that is null
        // too.
        for (int i = 0; i < maxLength; i++) {
            Bitmap mapToDraw;
            if (i < filledCount) {
                mapToDraw = i == filledCount - 1 ? cursorBitmap : filledBitmap;
                if (mapToDraw == null) {
                    mapToDraw = filledBitmap;
                }
            } else {
                mapToDraw = windowBitmap;
            }

            // Each cell starts one cell width plus one gap after the previous one and is drawn
            // from the top of the view.
            float left = (cellWidth + gap) * i;
            if (mapToDraw == null) {
                mapToDraw = windowBitmap;
            }

            if (mapToDraw != null) {
                canvas.drawBitmap(mapToDraw, left, 0, bitmapPaint);
            }
        }
    }

    private void drawDigits(Canvas canvas) {
        final Editable text = getText();
        if (text == null || TextUtils.isEmpty(text)) {
            return;
        }

        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        // Places the middle of the font's top-to-bottom extent at the middle of textRect. For
        // textRect 0 to 100, metrics.top -30 and metrics.bottom 8, the baseline is (100 + 30 - 8)
        // / 2 = 61.
        float baseY = (textRect.bottom + textRect.top - metrics.bottom - metrics.top) / 2;
        for (int i = 0; i < filledCount; i++) {
            String stringToDraw = getText().toString().substring(i, i + 1);
            float digitWidth = textPaint.measureText(stringToDraw);
            // Centers each character in its cell. With cellWidth 75 and gap 30, the third
            // character (i = 2) is centered at 2 * 105 + 37.5 = 247.5.
            float centerX = i * (cellWidth + gap) + cellWidth / 2;
            float left = centerX - digitWidth / 2;
            // The real character is drawn, not a mask symbol. Its width was measured from the same
            // one-character string.
            char charToDraw = getText().charAt(i);
            canvas.drawText(String.valueOf(charToDraw), left, baseY, textPaint);
        }
    }
}

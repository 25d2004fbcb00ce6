/*
 * Shows text in which ranges given by a TextAttribute are drawn as rounded "badges". Each badge
 * has a gradient background, its own color, size and bold setting, and centered text. setText
 * turns each attribute entry into an AttributeSpan over its start and end indexes. The span
 * measures its width in getSize and stores it, and draw later uses that stored width for the
 * background and the text position. Bad colors and numbers fall back to 0, and errors while
 * drawing are logged and skipped.
 */
package com.norvaro.wuli.com.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ReplacementSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import app.tips.ToastUtils;

import com.norvaro.wuli.com.bean.TextAttribute;

import java.util.List;

public class CustomAttributeTextView extends AppCompatTextView {
    public CustomAttributeTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomAttributeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * A null attribute leaves the current text unchanged. An index pair that is out of range or
     * reversed makes setSpan throw. The catch then logs it, the remaining entries are skipped, and
     * the spans added so far are still shown.
     */
    public void setText(TextAttribute attribute) {
        if (attribute == null) {
            return;
        }
        SpannableString spannableString = new SpannableString(attribute.getContent());
        try {
            List<TextAttribute.Attributes> list = attribute.getAttributes();
            if (list != null && list.size() > 0) {
                for (int i = 0; i < list.size(); i++) {
                    TextAttribute.Attributes attributes = list.get(i);
                    spannableString.setSpan(
                            new AttributeSpan(getContext(), attributes),
                            ToastUtils.parseInt(attributes.getIndex_start()),
                            ToastUtils.parseInt(attributes.getIndex_end()),
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            // Runs in finally so the content is always set, even when adding a span failed.
            setText(spannableString);
        }
    }

    /**
     * Replaces its range of characters with a rounded rectangle plus centered text. All values are
     * read once from the attribute entry when the span is built.
     */
    public class AttributeSpan extends ReplacementSpan {
        public int measuredWidth;
        public int textColor;
        public float textSize;
        public boolean fakeBold;
        public int bgColorStart;
        public int bgColorEnd;
        /**
         * In pixels. It is used both for the corner radius and as the padding on each side of the
         * text.
         */
        public int cornerRadius;

        public AttributeSpan(Context context, TextAttribute.Attributes attributes) {
            // A color that can't be parsed becomes 0, and draw treats 0 as "no text color",
            // falling back to white.
            this.textColor = parseColorSafe(attributes.getText_color());
            int textSize = parseIntOrZero(attributes.getText_size());
            // When the size is missing or not positive, textSize stays 0 and the span uses the
            // size of the paint it is given.
            if (textSize > 0) {
                this.textSize = dpToPx(context, textSize);
            }
            fakeBold = "1".equals(attributes.getFake_bold());
            this.bgColorStart = parseColorSafe(attributes.getBg_color_start());
            this.bgColorEnd = parseColorSafe(attributes.getBg_color_end());
            // The radius is read as a float in dp. For example, "4" at density 2 gives 8 px.
            this.cornerRadius = dpToPx(context, parseFloatSafe(attributes.getBg_radius()));
        }

        @Override
        public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
            // Pads the text by one corner radius on each side. For example, 40 px of text with
            // radius 8 gives 56. The text is measured at the size and weight draw uses.
            Paint textPaint = new Paint(paint);
            textPaint.setTextSize(textSize > 0 ? textSize : paint.getTextSize());
            textPaint.setFakeBoldText(fakeBold);
            // draw reads measuredWidth, so it relies on getSize having run for this same range
            // first.
            measuredWidth = (int) (textPaint.measureText(text, start, end) + cornerRadius * 2);
            return measuredWidth;
        }

        @Override
        public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
            try {
                // The paint's original color and size are saved here because reset further down
                // wipes them. The size is used again as a fallback.
                int color = paint.getColor();
                float size = paint.getTextSize();
                //设置渐变
                Shader shader = new LinearGradient(x, y, x + measuredWidth, y + (bottom - top), bgColorStart, bgColorEnd, Shader.TileMode.CLAMP);
                // The gradient runs from (x, y) toward the bottom right over the badge width and
                // line height. CLAMP holds the end colors beyond that.
                paint.setShader(shader);
                //设置抗锯齿
                paint.setAntiAlias(true);
                //绘制矩形
                RectF rect = new RectF(x, y + paint.ascent(), x + measuredWidth, y + paint.descent());
                // The rectangle spans from the ascent to the descent around baseline y, with the
                // current paint still carrying the gradient.
                canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint);
                paint.setColor(textColor != 0 ? textColor : color);
                // reset clears the gradient shader and every other setting, so the text is painted
                // in a solid color. Bold, size and color are set again afterwards.
                paint.reset();
                paint.setFakeBoldText(fakeBold);
                //字体大小重置
                paint.setTextSize(textSize > 0 ? textSize : size);
                paint.setColor(textColor != 0 ? textColor : Color.WHITE);
                // With center alignment, the text is drawn at x + measuredWidth / 2. For example,
                // x 10 and width 56 put its center at 38, inside the padding.
                paint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(text, start, end, x + measuredWidth / 2, y, paint);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }

        /**
         * Rounds to the nearest pixel. For example, 3 dp at density 2.75 is 8.25 + 0.5, which is
         * cut to 8.
         */
        public final int dpToPx(Context context, float value) {
            float scale = context.getResources().getDisplayMetrics().density;
            return (int) (value * scale + 0.5f);
        }

        public final int parseColorSafe(String color) {
            try {
                // Color.parseColor accepts forms such as #RRGGBB and #AARRGGBB. Any failure
                // returns 0, the same value a fully transparent color gives.
                return Color.parseColor(color);
            } catch (Throwable e) {
                e.printStackTrace();
            }
            return 0;
        }

        public final int parseIntOrZero(String value) {
            return parseIntOrDefault(value, 0);
        }

        /**
         * Integer.valueOf throws NumberFormatException for null or non-integer text such as
         * "14.5", and then the fallback is returned.
         */
        public final int parseIntOrDefault(String value, int fallback) {
            try {
                return Integer.valueOf(value);
            } catch (RuntimeException e) {
                e.printStackTrace();
                return fallback;
            }
        }

        /**
         * Float.parseFloat throws for null or non-numeric text. Both cases are RuntimeExceptions,
         * and they give 0.
         */
        public final float parseFloatSafe(String value) {
            try {
                return Float.parseFloat(value);
            } catch (RuntimeException e) {
                e.printStackTrace();
                return 0;
            }
        }
    }
}

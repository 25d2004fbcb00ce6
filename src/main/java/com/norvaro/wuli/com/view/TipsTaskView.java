/*
 * Tips view built on BaseTips with the tips_task_layout layout. Text, color and size setters write
 * to that layout's window_text view. Text is passed through AppUtils.toSpanned, and the size is
 * taken in dp. A window_delayed view in the layout enables the inherited countdown.
 */
package com.norvaro.wuli.com.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import app.tips.AppUtils;

import com.administer.rather.delay.R;

public class TipsTaskView extends BaseTips {

    public TipsTaskView(Context context) {
        // Code-only constructor that passes null attributes.
        this(context, null);
    }

    public TipsTaskView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TipsTaskView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getLayoutId() {
        // Called from the BaseTips constructor, so it may not depend on fields of this class.
        return R.layout.tips_task_layout;
    }

    @Override
    public void setText(String text) {
        // The superclass call is a no-op. Display happens only through window_text.
        super.setText(text);
        ((TextView) findViewById(R.id.window_text)).setText(AppUtils.toSpanned(text));
    }

    @Override
    public void setTextColor(int color) {
        super.setTextColor(color);
        ((TextView) findViewById(R.id.window_text)).setTextColor(color);
    }

    @Override
    public void setTextSize(float size) {
        // The size is in dp units, so system font scaling does not change it.
        super.setTextSize(size);
        ((TextView) findViewById(R.id.window_text)).setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
    }
}

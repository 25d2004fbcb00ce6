/*
 * A title bar inflated from view_title_bar. It pads its top with a spacer the height of the status
 * bar, shows a title, and reports taps on the back view to a listener. It does no navigation
 * itself.
 */
package com.norvaro.wuli.com.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.tips.ScreenUtils;

import com.administer.rather.delay.R;

public class TitleBarView extends LinearLayout {
    public TitleListener titleListener;

    public TitleBarView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleBarView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View.inflate(context, R.layout.view_title_bar, this);
        // The spacer's params are changed in place while the view is being built, so the status
        // bar height applies at the first layout pass.
        ViewGroup.LayoutParams params = findViewById(R.id.view_status).getLayoutParams();
        params.height = ScreenUtils.getInstance().getStatusBarHeight(getContext());
        // Only notifies the listener. Without one, tapping back does nothing.
        findViewById(R.id.view_back).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (titleListener != null) {
                    titleListener.onBack();
                }
            }
        });
    }

    /**
     * Writes straight to view_title, which the inflated layout must contain.
     */
    public void setTitle(String title) {
        ((TextView) findViewById(R.id.view_title)).setText(title);
    }

    public void setTitleListener(TitleListener titleListener) {
        this.titleListener = titleListener;
    }

    public interface TitleListener {
        void onBack();
    }
}

package com.norvaro.wuli.game.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.administer.rather.delay.R;
import com.norvaro.wuli.game.bean.GameTab;

import net.lucode.hackware.magicindicator.buildins.ArgbEvaluatorHolder;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public class TransitionTabView extends LinearLayout implements IPagerTitleView {
    /**
     * Both colours are 0 until set, and onEnter and onLeave pass them on as they are, so set them
     * before any onEnter or onLeave call.
     */
    public int normalColor;
    public int selectedColor;

    public TransitionTabView(Context context) {
        this(context, null);
    }

    public TransitionTabView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TransitionTabView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.view_game_tab, this);
    }

    private void setTextColor(int color) {
        TextView text = findViewById(R.id.tab_title);
        text.setTextColor(color);
    }

    /**
     * onDeselected gives normal weight with no background, and onSelected gives bold on a light
     * grey background. Both reset the size to 14dp, undoing setTextSize.
     */
    @Override
    public void onDeselected(int position, int total) {
        TextView text = findViewById(R.id.tab_title);
        text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        text.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        setBackgroundColor(0);
    }

    @Override
    public void onEnter(int position, int total, float enterPercent, boolean leftToRight) {
        // Passes enterPercent with the normal colour before the selected one. onLeave passes
        // leavePercent with the two colours reversed.
        int color = ArgbEvaluatorHolder.eval(enterPercent, normalColor, selectedColor);
        setTextColor(color);
    }

    @Override
    public void onSelected(int position, int total) {
        TextView text = findViewById(R.id.tab_title);
        text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        text.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        setBackgroundColor(Color.parseColor("#DBE0E5"));
    }

    @Override
    public void onLeave(int position, int total, float leavePercent, boolean leftToRight) {
        int color = ArgbEvaluatorHolder.eval(leavePercent, selectedColor, normalColor);
        setTextColor(color);
    }

    public int getNormalColor() {
        return normalColor;
    }

    public int getSelectedColor() {
        return selectedColor;
    }

    public void setNormalColor(int normalColor) {
        this.normalColor = normalColor;
    }

    public void setSelectedColor(int selectedColor) {
        this.selectedColor = selectedColor;
    }

    public void setTab(GameTab tab) {
        // A null tab leaves the view unchanged.
        if (tab != null) {
            TextView text = findViewById(R.id.tab_title);
            text.setText(tab.getName());
            View hotView = findViewById(R.id.tab_tag);
            // Only the exact string "1" shows the hot tag; null or any other value hides it.
            hotView.setVisibility("1".equals(tab.getIs_hot()) ? VISIBLE : GONE);
        }
    }

    public void setTextSize(int textSize) {
        TextView text = findViewById(R.id.tab_title);
        text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
    }

    public void setWidth(int width) {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.MATCH_PARENT);
        setLayoutParams(layoutParams);
    }
}

package com.norvaro.wuli.game.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.administer.rather.delay.R;
import com.norvaro.wuli.com.bean.Tabs;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

/**
 * Tab with an icon and a label. Selection lives in the selected flag of both children, so the two
 * drawables need selector states.
 */
public class TabView extends LinearLayout implements IPagerTitleView {

    public TabView(Context context) {
        this(context, null);
    }

    public TabView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TabView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.view_custom_tab, this);
    }

    @Override
    public void onDeselected(int position, int total) {
        // onDeselected clears the selected state on icon and label, onSelected sets it, and onEnter
        // and onLeave do nothing.
        findViewById(R.id.tab_iv).setSelected(false);
        findViewById(R.id.tab_tv).setSelected(false);
    }

    @Override
    public void onEnter(int position, int total, float enterPercent, boolean leftToRight) {

    }

    @Override
    public void onSelected(int position, int total) {
        findViewById(R.id.tab_iv).setSelected(true);
        findViewById(R.id.tab_tv).setSelected(true);
    }

    @Override
    public void onLeave(int position, int total, float leavePercent, boolean leftToRight) {

    }

    /**
     * A null id throws from the string switch. Unknown ids get the same icon as "3".
     */
    public final int getTabIconRes(String id) {
        switch (id) {
            case "1":
                return R.drawable.tab_assist_selector;
            case "2":
                return R.drawable.tab_help_selector;
            case "3":
                return R.drawable.tab_me_selector;
            default:
                return R.drawable.tab_me_selector; // fallback
        }
    }

    public void setTab(Tabs tab) {
        ImageView icon = findViewById(R.id.tab_iv);
        icon.setImageResource(getTabIconRes(tab.getTarget_id()));
        TextView text = findViewById(R.id.tab_tv);
        text.setText(tab.getText());
    }

    public void setTabWidth(int width) {
        // Replaces any existing layout params; the height always matches the parent.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.MATCH_PARENT);
        setLayoutParams(layoutParams);
    }
}

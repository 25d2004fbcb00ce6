// Stand-in for MagicIndicator's CommonNavigator: a row of title views, one selected.
package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public class CommonNavigator extends FrameLayout {
    public float scrollPivotX = 0.5f;
    public boolean adjustMode;
    public CommonNavigatorAdapter adapter;
    public LinearLayout titleContainer;
    public HorizontalScrollView scrollView;
    public int selectedIndex;

    public CommonNavigator(Context context) {
        super(context);
    }

    /**
     * Where the selected title sits in a scrolling strip, as a fraction of the width.
     */
    public void setScrollPivotX(float scrollPivotX) {
        this.scrollPivotX = scrollPivotX;
    }

    /**
     * true: the titles share the width equally; false: the strip scrolls horizontally.
     */
    public void setAdjustMode(boolean adjustMode) {
        this.adjustMode = adjustMode;
    }

    /**
     * Builds one title view per item and selects the first.
     */
    public void setAdapter(CommonNavigatorAdapter adapter) {
        this.adapter = adapter;
        removeAllViews();
        titleContainer = new LinearLayout(getContext());
        titleContainer.setOrientation(LinearLayout.HORIZONTAL);
        // A null adapter throws here, whereas the library accepts null and shows no titles.
        for (int i = 0; i < adapter.getCount(); i++) {
            View title = (View) adapter.getTitleView(getContext(), i);
            titleContainer.addView(title, adjustMode
                    ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f)
                    : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        if (adjustMode) {
            scrollView = null;
            addView(titleContainer, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        } else {
            scrollView = new HorizontalScrollView(getContext());
            scrollView.setHorizontalScrollBarEnabled(false);
            scrollView.addView(titleContainer, LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            addView(scrollView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        }
        IPagerIndicator indicator = adapter.getIndicator(getContext());
        if (indicator instanceof View) {
            // The indicator gets no page or position callbacks from this stub, whereas the library
            // passes them on to its IPagerIndicator.
            addView((View) indicator);
        }
        if (adapter.getCount() > 0) {
            onPageSelected(0);
        }
    }

    /**
     * Selects the title at index (onEnter then onSelected) and deselects the others (onLeave
     * then onDeselected), without animation.
     */
    public void onPageSelected(int index) {
        // Before setAdapter, titleContainer is null and this throws, whereas the library ignores
        // the call while no adapter is set.
        int total = titleContainer.getChildCount();
        boolean leftToRight = index >= selectedIndex;
        selectedIndex = index;
        for (int i = 0; i < total; i++) {
            View child = titleContainer.getChildAt(i);
            if (!(child instanceof IPagerTitleView)) {
                continue;
            }
            IPagerTitleView title = (IPagerTitleView) child;
            if (i == index) {
                title.onEnter(i, total, 1f, leftToRight);
                title.onSelected(i, total);
            } else {
                title.onLeave(i, total, 1f, leftToRight);
                title.onDeselected(i, total);
            }
        }
        if (scrollView != null && index < total) {
            View child = titleContainer.getChildAt(index);
            scrollView.smoothScrollTo(child.getLeft() + child.getWidth() / 2
                    - (int) (scrollView.getWidth() * scrollPivotX), 0);
        }
    }
}

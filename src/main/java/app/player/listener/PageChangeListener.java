package app.player.listener;

import android.view.View;

/**
 * Told by VideoPagerLayoutManager when a page is selected or released.
 */
public interface PageChangeListener {
    void onPageSelected(int position, View view, boolean isBottom);

    void onPageRelease(int position, View view, boolean isNext);
}

/*
 * Lays out a RecyclerView one page at a time and reports page changes to a PageChangeListener.
 * Attaching to the window makes scrolling snap to whole pages and registers this class for child
 * attach events. The first child attached reports the first selected page; later selections are
 * reported when scrolling goes idle on a different snap view, and each detached child is reported
 * as released along with the direction of the last scroll step.
 */
package com.android.player.widget;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.player.listener.PageChangeListener;

public class VideoPagerLayoutManager extends LinearLayoutManager implements RecyclerView.OnChildAttachStateChangeListener {


    public PagerSnapHelper snapHelper = new PagerSnapHelper();

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        if (snapHelper != null) {
            snapHelper.attachToRecyclerView(view);
        }
        // Removed first, so a view attached again does not report each page twice.
        view.removeOnChildAttachStateChangeListener(this);
        view.addOnChildAttachStateChangeListener(this);
    }


    /**
     * Position of the page last reported as selected; compared on idle so the same page is not
     * reported twice in a row.
     */
    public int currentPosition;
    /**
     * Last scroll step in pixels on either axis; zero or positive counts as forward when a page is
     * released.
     */
    public int scrollDelta;
    public PageChangeListener pageChangeListener;
    /**
     * Set true once and never reset here, so only the first child attached after creation is
     * reported this way.
     */
    public boolean initialized;

    @Override
    public void onChildViewAttachedToWindow(@NonNull View view) {
        if (!initialized) {
            initialized = true;
            currentPosition = getPosition(view);
            if (pageChangeListener != null) {
                pageChangeListener.onPageSelected(
                        currentPosition, view, currentPosition == getItemCount() - 2);
            }

        }
    }

    @Override
    public void onChildViewDetachedFromWindow(@NonNull View view) {
        if (pageChangeListener != null) {
            int position = getPosition(view);
            pageChangeListener.onPageRelease(
                    position, view, scrollDelta >= 0);
        }
    }

    @Override
    public void onScrollStateChanged(int state) {
        if (state == RecyclerView.SCROLL_STATE_IDLE) {
            // The snap helper picks the child nearest the snap point, which is taken as the
            // settled page.
            View currentView = snapHelper.findSnapView(this);
            if (currentView != null && pageChangeListener != null) {
                int position = getPosition(currentView);
                if (currentPosition != position) {
                    currentPosition = position;
                    pageChangeListener.onPageSelected(currentPosition, currentView, currentPosition == getItemCount() - 2);
                }
            }
        }
        super.onScrollStateChanged(state);
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        scrollDelta = dx;
        return super.scrollHorizontallyBy(dx, recycler, state);
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        scrollDelta = dy;
        return super.scrollVerticallyBy(dy, recycler, state);
    }

    @Override
    public boolean canScrollVertically() {
        //如果不需要切换方向，直接在这里修改方向即可
        return true;
    }

    protected VideoPagerLayoutManager() {
        super(null);
    }
}

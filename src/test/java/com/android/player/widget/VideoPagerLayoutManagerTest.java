/*
 * Runs VideoPagerLayoutManager inside a real RecyclerView of three full-screen pages and records
 * the page callbacks it sends. Each swipe is a small scrollBy followed by a fling, and the main
 * looper is idled after each one so the snap can finish. The recorded log is then compared with
 * the expected order of select and release events.
 */
package com.android.player.widget;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.player.listener.PageChangeListener;

import com.norvaro.wuli.TestState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class VideoPagerLayoutManagerTest {

    @Before
    public void setUp() {
        TestState.reset();
    }

    @Test
    public void flingSelectsTheSnappedPageAndReleasesThePassedOne() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> log = new ArrayList<>();
        VideoPagerLayoutManager manager = new VideoPagerLayoutManager();
        // Each callback appends one line to log, so the final assertion checks both which events
        // arrived and their order.
        manager.pageChangeListener = new PageChangeListener() {
            public void onPageSelected(int position, View view, boolean isBottom) {
                log.add("select " + position + " " + isBottom);
            }

            public void onPageRelease(int position, View view, boolean isNext) {
                log.add("release " + position + " " + isNext);
            }
        };
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(manager);
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
                View page = new View(activity);
                // -1 is MATCH_PARENT in both directions, so each page fills the list and one page
                // shows at a time.
                page.setLayoutParams(new RecyclerView.LayoutParams(-1, -1));
                return new RecyclerView.ViewHolder(page) {};
            }

            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {}

            public int getItemCount() {
                return 3;
            }
        });
        activity.setContentView(list);
        // Idling lets the first layout run, and that layout selects page 0 before any swipe
        // happens.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // A swipe: the drag moves the page a little, the fling on release snaps.
        list.scrollBy(0, 100);
        list.fling(0, 3000);
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        // The second swipe goes back up, from page 1 to page 0.
        list.scrollBy(0, -100);
        list.fling(0, -3000);
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        // The first layout selects 0 with isBottom false. The downward swipe releases 0 with
        // isNext true and selects 1 with isBottom true. The swipe back releases 1 with isNext
        // false and selects 0 again.
        assertEquals(Arrays.asList("select 0 false", "release 0 true", "select 1 true",
                "release 1 false", "select 0 false"), log);
    }
}

/*
 * Starts MainActivity and lets its delayed loads run. It then checks that the category tabs and
 * the first category's game grid show the bundled data.
 */
package com.norvaro.wuli;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.administer.rather.delay.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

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
public class MainActivityTest {

    @Before
    public void setUp() {
        TestState.reset();
    }

    @Test
    public void startShowsBundledCategoriesAsTabsAndFirstCategoryGames() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Two seconds of idle time let the posted loads finish before the views are read.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);

        MagicIndicator indicator = activity.findViewById(R.id.magic_indicator);
        List<String> tabs = new ArrayList<>();
        // Several views share the tab_title id, so Views.find collects all of them in tree order
        // to read the tab labels.
        for (TextView title : Views.find(indicator, R.id.tab_title, TextView.class)) {
            tabs.add(title.getText().toString());
        }
        assertEquals(Arrays.asList("热门", "射击", "竞技", "角色扮演", "休闲"), tabs);

        RecyclerView grid = activity.findViewById(R.id.recycler_view);
        assertEquals(6, grid.getAdapter().getItemCount());
        // The grid is measured and laid out by hand at 1080 by 2000 so that its child views exist
        // to be read.
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 2000);
        TextView first = grid.getChildAt(0).findViewById(R.id.game_title);
        assertEquals("星海征途", first.getText().toString());
    }
}

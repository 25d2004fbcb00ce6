/*
 * Drives MainActivity under Robolectric to check the Me tab's name, id, avatar, version, cache
 * size, clean button and ad refresh, and the course tab's tutorial with its red spans. Each test
 * starts from TestState.reset() and a freshly set-up activity. It changes tab through open, which
 * clicks the tab and drains the main looper so posted work runs before the asserts.
 */
package com.norvaro.wuli.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.ImageView;
import android.widget.TextView;

import com.administer.rather.delay.R;
import com.norvaro.wuli.MainActivity;
import com.norvaro.wuli.TestState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import app.common.UserProfile;
import tips.youli.adv.widgets.ExpressAdView;

@RunWith(RobolectricTestRunner.class)
public class MeFragmentTest {
    MainActivity activity;

    @Before
    public void setUp() {
        TestState.reset();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Indexes follow activity.tabViews; these tests use 2 for the user page and 1 for the course
     * page.
     */
    void open(int tab) {
        activity.tabViews.get(tab).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void meTabShowsUserVersionAndCacheCleansAndRefreshesAd() {
        open(2);
        String uid = UserProfile.getInstance().getUid();
        // The name drops the first four characters of the uid, so a uid shorter than four
        // characters would make substring throw here.
        assertEquals("用户" + uid.substring(4), text(R.id.user_name));
        assertEquals("ID:" + uid, text(R.id.user_id));
        assertNotNull(((ImageView) activity.findViewById(R.id.user_avatar)).getDrawable());
        assertEquals("v1.0.0", text(R.id.tv_version));
        assertEquals("1.2M", text(R.id.tv_clean));

        activity.findViewById(R.id.btn_clean).performClick();
        assertEquals("0.0M", text(R.id.tv_clean));
        assertEquals("已清理", ShadowToast.getTextOfLatestToast());

        ExpressAdView ad = activity.findViewById(R.id.express_view);
        // The ad has refreshed once by the time the Me tab first shows; leaving for tab 1 and
        // coming back must refresh it again, giving 2.
        assertEquals(1, ad.refreshCount);
        open(1);
        open(2);
        assertEquals(2, ad.refreshCount);
    }

    @Test
    public void courseTabShowsTutorialWithRedParts() {
        open(1);
        Spanned course = (Spanned) ((TextView) activity.findViewById(R.id.course_content)).getText();
        assertEquals("新手教程：", course.toString().substring(0, 5));
        ForegroundColorSpan[] red = course.getSpans(0, course.length(), ForegroundColorSpan.class);
        assertEquals(3, red.length);
        for (ForegroundColorSpan span : red) {
            assertEquals(0xFFFF1F00, span.getForegroundColor());
        }
        assertEquals("打开软件，输入卡密，登录后使用即可", course.subSequence(
                course.getSpanStart(red[1]), course.getSpanEnd(red[1])).toString());
    }

    String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}

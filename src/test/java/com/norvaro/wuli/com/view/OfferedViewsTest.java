/*
 * Exercises small custom views on a started MainActivity: the title bar, the loading view, the
 * attribute text view and its span, the bouncing image view, and the bottom tabs. Each test builds
 * or reaches a view, acts on it through clicks or setters, and checks its text, visibility,
 * drawables or listener calls. The shared calls counter records how often a listener fired.
 */
package com.norvaro.wuli.com.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Spanned;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.administer.rather.delay.R;
import com.norvaro.wuli.MainActivity;
import com.norvaro.wuli.TestState;
import com.norvaro.wuli.com.bean.TextAttribute;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.Collections;

import app.tips.ScreenUtils;

@RunWith(RobolectricTestRunner.class)
public class OfferedViewsTest {
    MainActivity activity;
    /**
     * Counts listener calls. JUnit makes a new instance for each test, so the count starts at 0
     * every time.
     */
    int calls;

    @Before
    public void setUp() {
        TestState.reset();
        // A started MainActivity gives the views a themed context and also supplies tabViews for
        // the tab test.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void titleBarShowsTitleAndSendsBackTap() {
        TitleBarView bar = new TitleBarView(activity, null);
        bar.setTitle("搜索");
        bar.setTitleListener(() -> calls++);
        bar.findViewById(R.id.view_back).performClick();
        assertEquals("搜索", ((TextView) bar.findViewById(R.id.view_title)).getText().toString());
        assertEquals(1, calls);
        int statusBar = ScreenUtils.getInstance().getStatusBarHeight(activity);
        // The height is checked to be positive first, so the next equality cannot pass on two
        // zeros.
        assertTrue(statusBar > 0);
        assertEquals(statusBar, bar.findViewById(R.id.view_status).getLayoutParams().height);
    }

    @Test
    public void loadingViewShowsProgressAndTapAsksRefresh() {
        LoadingView loading = new LoadingView(activity, null);
        loading.setRefreshListener(() -> calls++);
        loading.showProgress("搜索请求中…");
        assertEquals("搜索请求中…", loading.contentText.getText().toString());
        assertEquals(View.VISIBLE, loading.progressBar.getVisibility());
        loading.findViewById(R.id.lv_root).performClick();
        assertEquals(1, calls);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void attributeTextSpansItsRangeAndKeepsPlainTextOnBadIndexes() {
        CustomAttributeTextView view = new CustomAttributeTextView(activity, null);
        TextAttribute attribute = new TextAttribute();
        attribute.setContent("看视频免费领会员");
        TextAttribute.Attributes range = new TextAttribute.Attributes();
        // Start 3 and end 5 cover the two characters 免费 in 看视频免费领会员, so one span ending at 5 is
        // expected.
        range.setIndex_start("3");
        range.setIndex_end("5");
        attribute.setAttributes(Collections.singletonList(range));
        view.setText(attribute);
        Spanned text = (Spanned) view.getText();
        Object[] spans = text.getSpans(0, text.length(), CustomAttributeTextView.AttributeSpan.class);
        assertEquals(1, spans.length);
        assertEquals(5, text.getSpanEnd(spans[0]));

        // The box fits the text at the range's own size, drawn in the range's color.
        range.setText_size("30");
        range.setText_color("#00FF00");
        view.setText(attribute);
        text = (Spanned) view.getText();
        CustomAttributeTextView.AttributeSpan span =
                text.getSpans(0, text.length(), CustomAttributeTextView.AttributeSpan.class)[0];
        Paint paint = new Paint();
        // The expected width is the text measured at the span's own size. getSize is handed a
        // fresh Paint, so a match shows that the span applies its size itself.
        paint.setTextSize(span.textSize);
        assertEquals((int) paint.measureText("免费"), span.getSize(new Paint(), "免费", 0, 2, null));
        int[] color = new int[1];
        // This canvas subclass keeps only the color of the paint passed to drawText, which reveals
        // the color the span draws with.
        span.draw(new Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(CharSequence s, int start, int end, float x, float y, Paint p) {
                color[0] = p.getColor();
            }
        }, "免费", 0, 2, 0, 0, 50, 100, new Paint());
        // #00FF00 parses to Color.GREEN.
        assertEquals(Color.GREEN, color[0]);

        // An end of 99 runs past the 8-character content. The view then shows the plain text with
        // no spans of any kind.
        range.setIndex_end("99");
        view.setText(attribute);
        text = (Spanned) view.getText();
        assertEquals("看视频免费领会员", text.toString());
        assertEquals(0, text.getSpans(0, text.length(), Object.class).length);
    }

    @Test
    public void gifImageBouncesWhileItShowsAnImage() {
        GifImageView gif = new GifImageView(activity);
        gif.addImageView(40, 40);
        gif.setImageResource(R.mipmap.ic_handel_static);
        assertEquals(R.mipmap.ic_handel_static, shadowOf(gif.imageView.getDrawable()).getCreatedFromResId());
        assertTrue(gif.animatorSet.isStarted());
        // A resource id of 0 stops the bounce and drops the animator, leaving the field null.
        gif.setImageResource(0);
        assertNull(gif.animatorSet);
    }

    @Test
    public void tabsShowTheirIconAndTheTappedOneIsSelected() {
        int[] icons = {R.drawable.tab_assist_selector, R.drawable.tab_help_selector, R.drawable.tab_me_selector};
        // Tapping the third tab should select it alone; the loop checks the icon and label of all
        // three tabs.
        activity.tabViews.get(2).performClick();
        for (int i = 0; i < 3; i++) {
            View icon = activity.tabViews.get(i).findViewById(R.id.tab_iv);
            assertEquals(icons[i], shadowOf(((ImageView) icon).getDrawable()).getCreatedFromResId());
            assertEquals(i == 2, icon.isSelected());
            // The icon and the label both carry the selected state, so each selector can switch
            // its look.
            assertEquals(i == 2, activity.tabViews.get(i).findViewById(R.id.tab_tv).isSelected());
        }
    }
}

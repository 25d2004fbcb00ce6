/*
 * Covers helpers in app.tips. AppUtils provides the label, version, network state, HTML spans and
 * channel name, and PrefsHelper keeps strings. ToastUtils handles the clipboard, random ints,
 * strict number parsing and toast throttling, and ImageLoader falls back to an error image.
 */
package app.tips;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.widget.ImageView;

import com.administer.rather.delay.R;
import com.norvaro.wuli.App;
import com.norvaro.wuli.TestState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.TreeSet;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {
    App app;

    @Before
    public void setUp() {
        TestState.reset();
        app = App.getInstance();
    }

    @Test
    public void appUtilsGiveLabelVersionNetworkAndSpans() {
        assertEquals("辅助商城", AppUtils.getAppName());
        assertEquals("1.0.0", AppUtils.getVersionName());
        assertTrue(AppUtils.isNetworkAvailable());
        // Clearing the active network makes isNetworkAvailable false, so null network info counts
        // as offline.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertFalse(AppUtils.isNetworkAvailable());
        Spanned spanned = AppUtils.toSpanned("a<b>b</b>");
        assertEquals("ab", spanned.toString());
        // The bold tag becomes one StyleSpan over the second character of the two-character
        // result.
        assertEquals(1, spanned.getSpans(0, 2, StyleSpan.class).length);
    }

    @Test
    public void channelComesFromApkFileElseMetaData() throws Exception {
        assertEquals("official", AppUtils.getChannelName());
        // A temporary zip with META-INF/channelconfig.json, set as the app's sourceDir, takes
        // priority over the official channel read before it.
        File apk = File.createTempFile("app", ".apk");
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk))) {
            zip.putNextEntry(new ZipEntry("META-INF/channelconfig.json"));
            zip.write("{\"site_id\":\"site7\"}".getBytes());
        }
        app.getApplicationInfo().sourceDir = apk.getPath();
        assertEquals("site7", AppUtils.getChannelName());
    }

    @Test
    public void prefsKeepStringsAndToastUtilsCopyAndDraw() {
        PrefsHelper.getInstance().putString("k", "v");
        // Nulling the cached preferences forces getInstance to open them again, so the value has
        // to come from storage.
        PrefsHelper.preferences = null;
        assertEquals("v", PrefsHelper.getInstance().getString("k", "d"));
        assertEquals("d", PrefsHelper.getInstance().getString("none", "d"));

        assertTrue(ToastUtils.copyToClipboard(app, "abc"));
        assertEquals("abc", ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString());
        TreeSet<Integer> drawn = new TreeSet<>();
        // Two hundred draws are enough to see every value. The set shows that randomInt includes
        // both ends, 3 and 5, and nothing outside them.
        for (int i = 0; i < 200; i++) {
            drawn.add(ToastUtils.randomInt(3, 5));
        }
        assertEquals(Arrays.asList(3, 4, 5), Arrays.asList(drawn.toArray()));
        assertEquals(12, ToastUtils.parseIntOrDefault("12", 7));
    }

    @Test
    public void parseIntOrDefaultFallsBackOnBadInput() {
        // A leading space or a decimal point is rejected just like null, empty or letters, so
        // parsing is strict and falls back to 7.
        for (String bad : new String[]{null, "", " 12", "1.5", "x"}) {
            assertEquals(7, ToastUtils.parseIntOrDefault(bad, 7));
        }
    }

    @Test
    public void toastsAreShownAtLeastTwoSecondsApart() {
        assertFalse(ToastUtils.toastThrottled("a"));
        // toastThrottled returns true when it suppresses a toast. Within 2000 ms of the last shown
        // toast, even at 1900 ms, the latest toast is still a.
        assertTrue(ToastUtils.toastThrottled("b"));
        ToastUtils.lastToastTime = System.currentTimeMillis() - 1900;
        assertTrue(ToastUtils.toastThrottled("c"));
        assertEquals("a", ShadowToast.getTextOfLatestToast());
        // Moving the last time back 2100 ms lets d through, and the call returns false.
        ToastUtils.lastToastTime = System.currentTimeMillis() - 2100;
        assertFalse(ToastUtils.toastThrottled("d"));
        assertEquals("d", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void imageLoaderShowsResourceOrFileElseErrorImage() throws Exception {
        ImageView view = new ImageView(app);
        ImageLoader loader = ImageLoader.getInstance();
        loader.loadImageWithOptions(app, view, R.drawable.ic_avatar, R.drawable.ic_game, R.mipmap.ic_launcher);
        assertEquals(R.drawable.ic_avatar, shadowOf(view.getDrawable()).getCreatedFromResId());

        File png = File.createTempFile("img", ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // A file is decoded to a bitmap, so the 4x3 PNG comes back with height 3.
        loader.loadImageSimple(view, png);
        assertEquals(3, ((BitmapDrawable) view.getDrawable()).getBitmap().getHeight());

        // A missing file shows the last argument, not the second one.
        loader.loadImageWithOptions(app, view, new File("/none.png"), R.drawable.ic_game, R.mipmap.ic_launcher);
        assertEquals(R.mipmap.ic_launcher, shadowOf(view.getDrawable()).getCreatedFromResId());
    }
}

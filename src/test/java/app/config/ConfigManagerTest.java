/*
 * Exercises the ConfigManager singleton: the config it parses from the app asset, replacing that
 * config with setConfig, the result when the asset is absent, blacklist matching against installed
 * packages, and its observer list. Each test starts from TestState.reset, so the singleton is
 * rebuilt and reads the asset again.
 */
package app.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.res.AssetManager;
import android.content.res.Resources;

import com.norvaro.wuli.App;
import com.norvaro.wuli.TestState;
import com.norvaro.wuli.com.bean.AppConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.Observer;

import core.ads.AdCodeStore;
import tips.youli.bean.AdConfigs;

@RunWith(RobolectricTestRunner.class)
public class ConfigManagerTest {

    @Before
    public void setUp() {
        TestState.reset();
    }

    @Test
    public void configComesFromAssetAndSetConfigHandsOnAdCodes() {
        ConfigManager manager = ConfigManager.getInstance();
        assertEquals("开通会员", manager.getConfig().getSuper_config().getTitle());
        assertEquals(3, manager.getConfig().getBlack_package().size());

        // setConfig must both store this exact object and push its ad_code_config into
        // AdCodeStore; both are checked by identity, not equality.
        AppConfig config = new AppConfig();
        config.setAd_code_config(new AdConfigs());
        manager.setConfig(config);
        assertSame(config, manager.getConfig());
        assertSame(config.getAd_code_config(), AdCodeStore.getInstance().adCodeConfig);
    }

    @Test
    public void withoutAssetConfigIsEmpty() {
        final Context real = App.getInstance().getContext();
        // Replacing App.instance with a context whose assets come from the system resources hides
        // the app asset. The manager then still returns an AppConfig, but both of its fields read
        // null.
        App.instance = new App() {
            @Override
            public Context getContext() {
                return new ContextWrapper(real) {
                    @Override
                    public AssetManager getAssets() {
                        return Resources.getSystem().getAssets();
                    }
                };
            }
        };
        AppConfig config = ConfigManager.getInstance().getConfig();
        assertNull(config.getSuper_config());
        assertNull(config.getBlack_package());
    }

    @Test
    public void blacklistMatchesOnlyInstalledUserApps() {
        ConfigManager manager = ConfigManager.getInstance();
        // A package flagged FLAG_SYSTEM is skipped, and an unlisted user package does not match.
        // The check stays false until a user-installed package from the list appears.
        install("com.example.blocked.speedup", ApplicationInfo.FLAG_SYSTEM);
        install("com.example.other", 0);
        assertFalse(manager.hasBlacklistedApp());
        install("com.example.blocked.recorder", 0);
        assertTrue(manager.hasBlacklistedApp());
    }

    @Test
    public void observersAreAddedAndRemoved() {
        final List<Object> notices = new ArrayList<>();
        Observer observer = (o, arg) -> notices.add(arg);
        ConfigManager manager = ConfigManager.getInstance();
        manager.addObserver(observer);
        // Notifications go straight through the observable field. After removeObserver the second
        // one is not delivered, which leaves exactly one entry.
        manager.observable.notifyObservers("DRAW");
        manager.removeObserver(observer);
        manager.observable.notifyObservers("DRAW");
        assertEquals(1, notices.size());
    }

    /**
     * Registers a fake package with Robolectric's shadow package manager. The flags are set on its
     * ApplicationInfo, which is where FLAG_SYSTEM lives.
     */
    void install(String name, int flags) {
        PackageInfo info = new PackageInfo();
        info.packageName = name;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = name;
        info.applicationInfo.flags = flags;
        shadowOf(App.getInstance().getPackageManager()).installPackage(info);
    }
}

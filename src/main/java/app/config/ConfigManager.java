/*
 * Process-wide holder of the app configuration and of an observable that other components
 * subscribe to. getConfig loads the config lazily through ConfigLoader, and setConfig replaces it
 * while forwarding its ad code settings to AdCodeStore. hasBlacklistedApp compares the config's
 * blacklist with the names of installed non-system packages.
 */
package app.config;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import app.observer.ConfigObservable;

import com.norvaro.wuli.App;
import com.norvaro.wuli.com.bean.AppConfig;

import core.ads.AdCodeStore;
import app.common.ConfigLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.Observer;

public class ConfigManager {
    public ConfigObservable observable;
    public AppConfig config;


    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully built instance.
     */
    public static volatile ConfigManager instance;

    public static ConfigManager getInstance() {
        if (instance == null) {
            synchronized (ConfigManager.class) {
                if (instance == null) {
                    instance = new ConfigManager();
                }
            }
        }
        return instance;
    }


    /**
     * Creates the observable on first use, so removeObserver before any addObserver does nothing.
     */
    public void addObserver(Observer observer) {
        if (observable == null) {
            observable = new ConfigObservable();
        }
        observable.addObserver(observer);
    }


    /**
     * Never returns null: if ConfigLoader yields nothing, an empty AppConfig is cached and later
     * calls do not retry the loader.
     */
    public AppConfig getConfig() {
        if (config == null) {
            config = ConfigLoader.getAppConfig();
        }
        if (config == null) {
            config = new AppConfig();
        }
        return config;
    }

    /**
     * @return true有黑名单中的app
     */
    public boolean hasBlacklistedApp() {
        // Names must match exactly and case-sensitively; e.g. a blacklist of ["a.b"] returns true
        // only if a user-installed package is named exactly "a.b".
        List<String> black_package = getConfig().getBlack_package();
        if (black_package == null || black_package.size() <= 0) {
            return false;
        }
        List<String> list = getUserPackageNames();

        for (int n = 0; n < black_package.size(); n++) {
            if (containsPackage(list, black_package.get(n))) {
                return true;
            }
        }
        return false;
    }

    public final boolean containsPackage(List<String> packages, String target) {

        for (String item : packages) {
            if (item.equals(target)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Keeps only packages whose FLAG_SYSTEM bit is clear, so apps shipped in the system image are
     * never compared.
     */
    public List<String> getUserPackageNames() {
        List<ApplicationInfo> appInfo = App.getInstance().getContext().getPackageManager()
                .getInstalledApplications(PackageManager.GET_UNINSTALLED_PACKAGES);
        List<String> userPackages = new ArrayList<String>();
        for (ApplicationInfo info : appInfo) {
            if ((info.flags & ApplicationInfo.FLAG_SYSTEM) <= 0) {
                userPackages.add(info.packageName);
            }
        }
        return userPackages;
    }


    /**
     * 删除指定观察者
     */
    public void removeObserver(Observer observer) {
        if (observable != null) {
            observable.deleteObserver(observer);
        }
    }


    /**
     * Replaces the cached config without notifying observers, and pushes its ad code config to
     * AdCodeStore on every call.
     */
    public void setConfig(AppConfig config) {
        this.config = config;
        AdCodeStore.getInstance().setAdCodeConfig(config.getAd_code_config());
    }
}

// Stand-in for the ad code store: keeps the ad code config.
package core.ads;

import tips.youli.bean.AdConfigs;

public class AdCodeStore {
    public static AdCodeStore instance;
    public AdConfigs adCodeConfig;

    public static synchronized AdCodeStore getInstance() {
        if (instance == null) {
            instance = new AdCodeStore();
        }
        return instance;
    }

    public void setAdCodeConfig(AdConfigs adCodeConfig) {
        this.adCodeConfig = adCodeConfig;
    }
}

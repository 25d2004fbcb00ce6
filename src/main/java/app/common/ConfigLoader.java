package app.common;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.norvaro.wuli.App;
import com.norvaro.wuli.com.bean.AppConfig;
import com.norvaro.wuli.game.bean.GameInfo;
import com.norvaro.wuli.game.bean.GameTab;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Reads the bundled JSON assets: config.json, tabs.json, games.json and the search files.
 */
public class ConfigLoader {

    /**
     * null when config.json is missing.
     */
    public static AppConfig getAppConfig() {
        // The asset text is null when the file is missing, and that null ends as a null result
        // instead of an exception.
        return JSON.parseObject(readAssetText("config.json"), AppConfig.class);
    }

    public static List<GameTab> getCategories() {
        // Like getAppConfig, this depends on tabs.json being present.
        return JSON.parseArray(readAssetText("tabs.json"), GameTab.class);
    }

    /**
     * games.json maps a category id to its games. An unknown id gives an empty list.
     */
    public static List<GameInfo> getGameList(String categoryId) {
        // The whole file is read and parsed on every call; nothing is cached.
        Map<String, List<GameInfo>> games = JSON.parseObject(readAssetText("games.json"),
                new TypeReference<Map<String, List<GameInfo>>>() {
                });
        // A missing file gives a null map, and an unknown id gives a null entry; both end as an
        // empty list.
        List<GameInfo> list = games != null ? games.get(categoryId) : null;
        // A new list each time, so callers may change it freely.
        return list != null ? list : new ArrayList<GameInfo>();
    }

    /**
     * The asset as UTF-8 text, or null when it cannot be read.
     */
    public static String readAssetText(String name) {
        // Needs App.onCreate to have run, because App.getInstance() is set there.
        try (InputStream in = App.getInstance().getContext().getAssets().open(name)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            // Decoding only after the full read keeps multi-byte characters split across two
            // buffer reads intact.
            return out.toString("UTF-8");
        } catch (IOException e) {
            return null;
        }
    }
}

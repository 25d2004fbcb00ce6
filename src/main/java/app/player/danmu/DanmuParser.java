/*
 * Extends the danmaku library's BaseDanmakuParser, overriding only its parse step, which here
 * returns null.
 */
package app.player.danmu;

import master.flame.danmaku.danmaku.model.android.Danmakus;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;

public class DanmuParser extends BaseDanmakuParser {

    @Override
    protected Danmakus parse() {
        return null;
    }
}

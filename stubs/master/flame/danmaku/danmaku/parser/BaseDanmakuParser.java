// Stand-in for DanmakuFlameMaster's BaseDanmakuParser.
package master.flame.danmaku.danmaku.parser;

import master.flame.danmaku.danmaku.model.android.Danmakus;

public abstract class BaseDanmakuParser {
    protected abstract Danmakus parse();

    public void release() {
    }
}

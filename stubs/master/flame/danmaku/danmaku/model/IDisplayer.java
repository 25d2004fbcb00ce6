// Stand-in for DanmakuFlameMaster's IDisplayer: the style constant DanmuPaserView passes.
package master.flame.danmaku.danmaku.model;

public interface IDisplayer {
    int DANMAKU_STYLE_STROKEN = 2;
}

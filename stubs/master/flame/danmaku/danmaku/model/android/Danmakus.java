// Stand-in for DanmakuFlameMaster's Danmakus: the parser's result type, with no content here.
package master.flame.danmaku.danmaku.model.android;

public class Danmakus {
}

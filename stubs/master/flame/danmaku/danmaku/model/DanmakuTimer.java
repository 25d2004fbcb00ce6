// Stand-in for DanmakuFlameMaster's DanmakuTimer: only named by DrawHandler.Callback.
package master.flame.danmaku.danmaku.model;

public class DanmakuTimer {
}

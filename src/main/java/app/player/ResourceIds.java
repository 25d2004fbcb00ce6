/*
 * Holds named int constants for views and other resources, read by name so that no caller repeats
 * the literal values. Of these, PlaybackManager reads player_surface and passes it to findViewById
 * on the player view to find the container that its texture view goes into.
 */
package app.player;

/**
 * Every field is a static final int with a constant value, so each use is inlined at compile time;
 * after a value changes, the classes that read it must be recompiled too.
 */
public final class ResourceIds {
    public static final int action_container = 2131165235;
    public static final int action_divider = 2131165237;
    public static final int action_image = 2131165238;
    public static final int action_text = 2131165244;
    public static final int actions = 2131165245;
    public static final int async = 2131165528;
    public static final int blocking = 2131165534;
    public static final int bottom = 2131165536;
    public static final int chronometer = 2131165555;
    public static final int danmu_container = 2131165570;
    public static final int end = 2131165584;
    public static final int forever = 2131165593;
    public static final int full_screen_window = 2131165594;
    public static final int icon = 2131165607;
    public static final int icon_group = 2131165608;
    public static final int info = 2131165612;
    public static final int italic = 2131165613;
    public static final int item_player = 2131165616;
    public static final int item_touch_helper_previous_elevation = 2131165617;
    public static final int left = 2131166284;
    public static final int line1 = 2131166287;
    public static final int line3 = 2131166288;
    public static final int none = 2131166310;
    public static final int normal = 2131166311;
    public static final int notification_background = 2131166312;
    public static final int notification_main_column = 2131166314;
    public static final int notification_main_column_container = 2131166315;
    public static final int player_controller = 2131166320;
    public static final int player_cover = 2131166321;
    /**
     * attachTextureView casts the view found with this id to a ViewGroup; if no view has this id,
     * the texture view stays detached.
     */
    public static final int player_surface = 2131166322;
    public static final int right = 2131166332;
    public static final int right_icon = 2131166333;
    public static final int right_side = 2131166334;
    public static final int start = 2131166377;
    public static final int sv_danmaku = 2131166387;
    public static final int tag_transition_group = 2131166398;
    public static final int tag_unhandled_key_event_manager = 2131166399;
    public static final int tag_unhandled_key_listeners = 2131166400;
    public static final int text = 2131166410;
    public static final int text2 = 2131166411;
    public static final int time = 2131166414;
    public static final int title = 2131166415;
    public static final int top = 2131166421;
}

/*
 * Holds named int constants for layouts as compile-time values; it has no behavior, and code
 * refers to a layout by the constant's name rather than by its number.
 */
package app.player;

public final class LayoutIds {
    public static final int notification_action=2131296602;
    public static final int notification_action_tombstone=2131296603;
    public static final int notification_template_custom_big=2131296610;
    public static final int notification_template_icon_group=2131296611;
    public static final int notification_template_part_chronometer=2131296615;
    public static final int notification_template_part_time=2131296616;
    public static final int video_danmu_paser_layout=2131296630;
}

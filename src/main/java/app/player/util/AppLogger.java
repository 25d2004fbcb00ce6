package app.player.util;

import android.util.Log;

/**
 * Writes player messages to the debug log.
 */
public class AppLogger {
    public static void log(String tag, String msg) {
        // Always logs at debug level; there is no switch to turn it off.
        Log.d(tag, msg);
    }
}

/*
 * Static helpers for clipboard copy, bounded random numbers, throttled toasts and lenient int
 * parsing. lastToastTime is shared by every toastThrottled call, and 0 means no toast has been
 * shown yet.
 */
package app.tips;

import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.norvaro.wuli.App;

import java.util.Random;

public class ToastUtils {
    public static long lastToastTime = 0;
    private static final int intervalTime = 2 * 1000;

    public static boolean copyToClipboard(Context context, String message) {
        // Null or empty text returns false without touching the clipboard. A RuntimeException from
        // the lookup or from setText is logged and also gives false.
        if (TextUtils.isEmpty(message)) {
            return false;
        }
        boolean result = false;
        try {
            ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            cm.setText(message);
            result = true;
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        return result;
    }


    public static int randomInt(int min, int max) {
        Random random = new Random();
        // Both bounds are inclusive. For example, min 1 and max 3 gives nextInt(3) in 0..2, plus
        // 1, so 1..3. A max below min makes the bound non-positive, and nextInt then throws.
        return random.nextInt((max - min) + 1) + min;
    }


    /**
     * Returns true when the toast was suppressed. Only a shown toast moves lastToastTime. Example:
     * shown at 0 s, skipped at 1.5 s, shown again at 3 s.
     */
    public static boolean toastThrottled(String msg) {
        long now = System.currentTimeMillis();
        // 上次没显示，或者上次显示超过 2 秒
        boolean flag = 0 == lastToastTime | now - lastToastTime > intervalTime;
        if (flag) {
            lastToastTime = now;
            Toast.makeText(App.getInstance().getContext(), msg, Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    public static int parseInt(String value) {
        return parseIntOrDefault(value, 0);
    }

    public static int parseIntOrDefault(String value, int fallback) {
        try {
            // Null, blank or non-numeric text throws NumberFormatException, which is a
            // RuntimeException, so it yields the fallback.
            return Integer.valueOf(value);
        } catch (RuntimeException e) {
            e.printStackTrace();
            return fallback;
        }
    }

}

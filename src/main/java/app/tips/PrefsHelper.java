/*
 * Singleton access to one SharedPreferences file named after the package plus the "config" suffix,
 * opened in multi-process mode. The file is opened lazily by edit or getPreferences, or eagerly by
 * init with a caller-given context, and every path stores into the same static field.
 */
package app.tips;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.norvaro.wuli.App;

public class PrefsHelper {
    public static volatile PrefsHelper instance;

    /**
     * Takes the class lock on every call, not only the first one.
     */
    public static PrefsHelper getInstance() {
        synchronized (PrefsHelper.class) {
            synchronized (PrefsHelper.class) {
                if (instance == null) {
                    instance = new PrefsHelper();
                }
            }
        }
        return instance;
    }

    public static String fileSuffix = "config";
    public static SharedPreferences preferences;

    public SharedPreferences.Editor edit() {
        if (preferences == null) {
            preferences = App.getInstance().getContext().getSharedPreferences(App.getInstance().getContext().getPackageName() + fileSuffix, Context.MODE_MULTI_PROCESS);
        }
        return preferences.edit();
    }

    public SharedPreferences getPreferences() {
        if (preferences == null) {
            preferences = App.getInstance().getContext().getSharedPreferences(App.getInstance().getContext().getPackageName() + fileSuffix, Context.MODE_MULTI_PROCESS);
        }
        return preferences;
    }


    @SuppressLint("CommitPrefEdits")
    public synchronized void init(Context context) {
        preferences = context.getSharedPreferences(context.getPackageName() + fileSuffix, Context.MODE_MULTI_PROCESS);
    }

    public boolean putString(String key, String value) {
        // Null or empty values are stored as ""; commit writes synchronously, and true is returned
        // whatever commit reports.
        edit().putString(key, TextUtils.isEmpty(value) ? "" : value).commit();
        return true;
    }


    /***
     * 读取String
     */
    public String getString(String key, String preValue) {

        // Returns preValue only when the key is absent, so a stored "" is returned as it is.
        return getPreferences().getString(key, preValue);
    }
}

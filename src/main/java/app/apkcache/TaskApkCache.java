package app.apkcache;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * A downloaded task APK waits as apk/task.apk in the app's external files (or its files when there
 * is no external storage).
 */
public class TaskApkCache {
    /**
     * volatile so that the double-checked lock in getInstance never hands out a half-built
     * instance.
     */
    public static volatile TaskApkCache instance;

    public static TaskApkCache getInstance() {
        if (instance == null) {
            synchronized (TaskApkCache.class) {
                if (instance == null) {
                    instance = new TaskApkCache();
                }
            }
        }
        return instance;
    }

    /**
     * @return true when a task APK waits; its install is then started
     */
    public boolean interceptTask(Context context) {
        // getExternalFilesDir gives null when external storage is unavailable; the fallback keeps
        // the same apk/task.apk layout.
        File dir = context.getExternalFilesDir("apk");
        if (dir == null) {
            dir = new File(context.getFilesDir(), "apk");
        }
        File apk = new File(dir, "task.apk");
        // Only presence is checked, and the file is not removed here, so each call while it exists
        // starts another install.
        if (!apk.exists()) {
            return false;
        }
        // The authority must match the FileProvider declared as package name plus ".fileprovider",
        // and its paths must cover this directory, or getUriForFile throws
        // IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", apk);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // NEW_TASK because context need not be an activity; the read grant lets the installer open
        // the content URI.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
        return true;
    }
}

/*
 * Static helpers around the app's own package: HTML text conversion, app name, channel name,
 * version name, manifest metadata and network state. Channel info is read from
 * META-INF/channelconfig.json inside the installed APK, and getChannelName falls back to the
 * CHANNEL_NAME manifest metadata when that file gives no site id. App name, the metadata channel
 * name and parsed channel info are kept in static fields between calls.
 */
package app.tips;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.norvaro.wuli.App;
import com.norvaro.wuli.com.bean.ChannelInfo;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.zip.ZipFile;

public class AppUtils {

    public static String channelName;
    public static String appName;
    public static ChannelInfo channelInfo;

    /**
     * Null or empty input gives an empty span, and if HTML parsing throws, the raw text is
     * returned without styling.
     */
    public static Spanned toSpanned(String str) {
        if (TextUtils.isEmpty(str)) {
            return new SpannableString("");
        }

        try {
            return Html.fromHtml(str);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        return new SpannableString(str);
    }


    public static String getAppName() {
        // Looked up only while the cached name is empty; later calls return the stored label.
        if (TextUtils.isEmpty(appName)) {
            Context context = App.getInstance().getApplicationContext();
            PackageManager packageManager = context.getPackageManager();// 获得pm对象
            ApplicationInfo applicationInfo = null;// 取得ApplicationInfo对象
            try {
                applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), 67108864);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }

            appName = (String) packageManager.getApplicationLabel(applicationInfo);
        }
        return appName;
    }


    public static String getChannelName() {

        // A site id from the APK's channel config takes priority and is not cached here; only the
        // metadata fallback is.
        ChannelInfo info = getChannelInfo(App.getInstance().getContext());
        if (info != null && !TextUtils.isEmpty(info.getSite_id())) {
            return info.getSite_id();
        }

        if (TextUtils.isEmpty(channelName)) {
            // getMetaData returns "" when the key is missing, so an absent key is looked up again
            // on every call.
            channelName = getMetaData(App.getInstance().getContext(), "CHANNEL_NAME");
        }
        return channelName;
    }

    public static ChannelInfo getChannelInfo(Context context) {
        // The placeholder ChannelInfo is overwritten by the parse result, which is null when the
        // entry is missing or invalid; a null field makes the next call read the APK again.
        if (channelInfo == null) {
            channelInfo = new ChannelInfo();
            String apkPath = context.getApplicationInfo().sourceDir;
            ZipFile apk = null;
            try {
                apk = new ZipFile(apkPath);
                InputStream stream = apk.getInputStream(apk.getEntry("META-INF/channelconfig.json"));
                String paramsString = readStream(stream);
                channelInfo = parseChannelInfo(paramsString);
            } catch (Exception e) {
                channelInfo = parseChannelInfo(null);
            } catch (Throwable e) {
                channelInfo = parseChannelInfo(null);
                throw e;
            } finally {
                if (apk != null) {
                    try {
                        apk.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

            }
        }
        return channelInfo;
    }

    /**
     * Returns null for empty text or for JSON that fastjson cannot map onto ChannelInfo, and never
     * throws.
     */
    public static ChannelInfo parseChannelInfo(String paramsString) {
        if (TextUtils.isEmpty(paramsString)) {
            return null;
        }
        try {
            return JSON.parseObject(paramsString, ChannelInfo.class);
        } catch (Exception e) {
            return null;
        }
    }


    /**
     * 读取渠道信息
     */
    public static String readStream(InputStream inStream) throws Exception {
        BufferedReader reader = new BufferedReader(new InputStreamReader(inStream));
        StringBuffer buffer = new StringBuffer();
        String line = "";
        // Every line gets a trailing newline, so input "a\nb" comes back as "a\nb\n".
        while ((line = reader.readLine()) != null) {
            buffer.append(line + "\n");
        }
        return buffer.toString();
    }


    /**
     * Returns the named manifest metadata value through toString, so numeric values come back as
     * text; a missing key, missing metadata or any lookup exception gives "".
     */
    public static String getMetaData(Context ctx, String name) {
        PackageManager packageManager = ctx.getPackageManager();
        Object value = null;
        try {
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(
                    ctx.getPackageName(), PackageManager.GET_META_DATA);
            if (applicationInfo != null && applicationInfo.metaData != null) {
                value = applicationInfo.metaData.get(name);
            }
        } catch (Exception e) {
        }
        if (value == null) {
            value = "";
        }
        return value.toString();
    }


    public static String getVersionName() {
        Context context = App.getInstance().getContext();
        try {
            // ---get the package info---
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            return pi.versionName;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        // Falls back to "0" when the package lookup fails.
        return "0";
    }


    /**
     * Only an active mobile or Wi-Fi connection counts; no active network or any other connection
     * type gives false.
     */
    public static boolean isNetworkAvailable() {
        try {
            ConnectivityManager cm = (ConnectivityManager) App.getInstance().getContext()
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm.getActiveNetworkInfo();
            if (null == info) {
                return false;
            } else {
                int networkType = info.getType();
                if ((networkType == ConnectivityManager.TYPE_MOBILE)
                        || (networkType == ConnectivityManager.TYPE_WIFI)) {
                    return true;
                } else {
                    return false;
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        // Reached only when the check itself throws, in which case the network is assumed to be
        // available.
        return true;
    }
}

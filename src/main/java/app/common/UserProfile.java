package app.common;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.norvaro.wuli.App;
import com.norvaro.wuli.com.bean.UserStatus;

import java.util.Random;

import app.config.ConfigManager;
import app.tips.PrefsHelper;
import app.tips.ToastUtils;

/**
 * The local user: id, name, avatar and two counts kept in PrefsHelper, the VIP count and the trial
 * count. Both counts start at 0 and both limits are fixed.
 */
public class UserProfile {
    /**
     * Both limits are applied on every load, so a change here also applies to counts already
     * stored.
     */
    public static final int UNLOCK_LIMIT = 3;
    public static final int TEMP_UNLOCK_LIMIT = 3;
    public static final String KEY_UNLOCK = "unlock_status";
    public static final String KEY_TEMP_UNLOCK = "temp_unlock_status";
    public static final String KEY_UID = "user_uid";

    /**
     * volatile for the double-checked lock in getInstance.
     */
    public static volatile UserProfile instance;

    public UserStatus unlock;
    public UserStatus tempUnlock;

    public static UserProfile getInstance() {
        if (instance == null) {
            synchronized (UserProfile.class) {
                if (instance == null) {
                    instance = new UserProfile();
                }
            }
        }
        return instance;
    }

    public UserProfile() {
        // Reads PrefsHelper, so the first getInstance call needs PrefsHelper ready.
        unlock = load(KEY_UNLOCK, UNLOCK_LIMIT);
        tempUnlock = load(KEY_TEMP_UNLOCK, TEMP_UNLOCK_LIMIT);
    }

    /**
     * The stored count with the fixed limit as config_num; the stored limit is never read.
     */
    public final UserStatus load(String key, int limit) {
        UserStatus status = JSON.parseObject(PrefsHelper.getInstance().getString(key, ""), UserStatus.class);
        // When no stored status parses, counting starts from a new UserStatus.
        if (status == null) {
            status = new UserStatus();
        }
        status.setConfig_num(String.valueOf(limit));
        return status;
    }

    public final void save(String key, UserStatus status) {
        PrefsHelper.getInstance().putString(key, JSON.toJSONString(status));
    }

    public int getUnlockLimit() {
        return ToastUtils.parseInt(unlock.getConfig_num());
    }

    public int getCurrentUnlockCount() {
        return ToastUtils.parseInt(unlock.getNum());
    }

    /**
     * Also sends "DRAW" to the ConfigManager observers, so the VIP badge is redrawn.
     */
    public void incrementUnlock() {
        unlock.setNum(String.valueOf(getCurrentUnlockCount() + 1));
        save(KEY_UNLOCK, unlock);
        // The observable may not be set yet; then the count is still saved but no redraw is sent.
        if (ConfigManager.getInstance().observable != null) {
            ConfigManager.getInstance().observable.notifyObservers("DRAW");
        }
    }

    public boolean isUnlockLimitReached() {
        // >= so a count equal to the limit already counts as reached: 3 of 3 is reached.
        return getCurrentUnlockCount() >= getUnlockLimit();
    }

    public int getTempUnlockLimit() {
        return ToastUtils.parseInt(tempUnlock.getConfig_num());
    }

    public int getCurrentTempUnlockCount() {
        return ToastUtils.parseInt(tempUnlock.getNum());
    }

    /**
     * @return the new trial count
     */
    public int incrementUnlockTemp() {
        tempUnlock.setNum(String.valueOf(getCurrentTempUnlockCount() + 1));
        save(KEY_TEMP_UNLOCK, tempUnlock);
        // Read back from the status just saved, so the value returned is the stored one.
        return getCurrentTempUnlockCount();
    }

    /**
     * Eight random digits, made on first call and stored.
     */
    public String getUid() {
        String uid = PrefsHelper.getInstance().getString(KEY_UID, "");
        if (TextUtils.isEmpty(uid)) {
            // nextInt(90000000) gives 0 to 89999999, so the uid lies in 10000000 to 99999999 and
            // always has eight digits.
            uid = String.valueOf(10000000 + new Random().nextInt(90000000));
            PrefsHelper.getInstance().putString(KEY_UID, uid);
        }
        return uid;
    }

    /**
     * "用户" and the last four digits of the uid.
     */
    public String getNickname() {
        String uid = getUid();
        // Needs a uid of at least four characters; a generated uid such as 12345678 gives 用户5678.
        return "用户" + uid.substring(uid.length() - 4);
    }

    public String getAvatar() {
        // Points at the drawable by type and name, so the URI is independent of the generated
        // resource id.
        return "android.resource://" + App.getInstance().getContext().getPackageName() + "/drawable/ic_avatar";
    }
}

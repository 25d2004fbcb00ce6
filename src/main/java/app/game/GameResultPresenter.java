/*
 * Produces game results locally after a short random delay rather than from any request.
 * finishGame counts a completed unlock, while reportResult reads or advances the temporary unlock
 * count and reports it as a GameResult against the temporary limit.
 */
package app.game;

import app.game.callback.ResultCallback;
import app.mvp.BasePresenter;
import app.tips.ToastUtils;

import com.norvaro.wuli.game.bean.GameResult;

import app.common.UserProfile;

public class GameResultPresenter extends BasePresenter {

    public void finishGame(ResultCallback callback){
        // Runs after ToastUtils.randomInt(300, 500) ms on the presenter's handler, and the
        // callback always receives null.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                UserProfile.getInstance().incrementUnlock();
                if (callback != null) {
                    callback.onResult(null);
                }
            }
        }, ToastUtils.randomInt(600 / 2, 1000 / 2));
    }


    public void reportResult(final String type, final ResultCallback callback) {

        postDelayed(new Runnable() {
            @Override
            public void run() {

                // Type "0" only reads the count; any other type, null included, increments it
                // first.
                if ("0".equals(type)) {
                    int count = UserProfile.getInstance().getCurrentTempUnlockCount();
                    int limit = UserProfile.getInstance().getTempUnlockLimit();
                    GameResult result = new GameResult();
                    result.setUse_num(""+limit);
                    result.setNum(""+count);
                    // Counts are stored as strings; e.g. with limit 3, count 2 gives is_finish "0"
                    // and count 3 gives "1".
                    result.setIs_finish(count >= limit ? "1" : "0");
                        if (callback != null) {
                            callback.onResult(result);
                        }
                } else {
                    // The value returned by incrementUnlockTemp is what gets reported as the
                    // count.
                    int count = UserProfile.getInstance().incrementUnlockTemp();
                    int limit = UserProfile.getInstance().getTempUnlockLimit();
                    GameResult result = new GameResult();
                    result.setUse_num("" + limit);
                    result.setNum("" + count);
                        result.setIs_finish(count >= limit ? "1" : "0");
                        if (callback != null) {
                            callback.onResult(result);
                        }
                    }


            }
        }, ToastUtils.randomInt(600 / 2, 1000 / 2));
    }
}

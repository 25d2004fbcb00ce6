/*
 * Holds a game result as three string fields: a finish flag and two counts, read and written
 * through plain getters and setters.
 */
package com.norvaro.wuli.game.bean;

import android.text.TextUtils;

public class GameResult {
    public String is_finish;
    public String num;
    public String use_num;

    /**
     * A null or empty flag is replaced by "0" and stored back, so later reads skip the check.
     */
    public String getIs_finish() {
        if(TextUtils.isEmpty(is_finish)){
            is_finish = "0";
        }
        return is_finish;
    }

    public String getNum() {
        return num;
    }

    public String getUse_num() {
        return use_num;
    }

    public void setIs_finish(String is_finish) {
        this.is_finish = is_finish;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public void setUse_num(String use_num) {
        this.use_num = use_num;
    }
}

/*
 * Holds two count strings, config_num and num, each starting at "0".
 */
package com.norvaro.wuli.com.bean;

import android.text.TextUtils;

public class UserStatus {
    public String config_num = "0";

    public String num = "0";
    public String getConfig_num() {
        // Both getters treat null or "" as empty and store "0" back into the field. A later direct
        // read then sees "0", although a setter can still store null again.
        if(TextUtils.isEmpty(config_num)){
            config_num = "0";
        }
        return config_num;
    }

    public String getNum() {
        if(TextUtils.isEmpty(num)){
            num = "0";
        }
        return num;
    }

    public void setConfig_num(String config_num) {
        this.config_num = config_num;
    }

    public void setNum(String num) {
        this.num = num;
    }
}

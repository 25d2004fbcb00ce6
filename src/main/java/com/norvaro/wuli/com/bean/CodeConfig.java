/*
 * Describes one ad code entry with seven string fields: code, source, type, prob, show_index,
 * is_click and delayed_second. Each has a getter and setter that only read or write it, so any
 * numeric or boolean meaning must be parsed by the caller.
 */
package com.norvaro.wuli.com.bean;

public class CodeConfig {
    public String ad_code;

    public String ad_source;

    public String ad_type;
    /**
     * prob and show_index are kept as strings and start null, so a caller parsing them as numbers
     * must handle null and non-numeric text.
     */
    public String prob ;
    public String show_index;

    public String is_click;

    /**
     * delayed_second is the only field here with a default. A CodeConfig that never has it set
     * returns "0" rather than null from getDelayed_second.
     */
    public String delayed_second = "0";

    public String getAd_code() {
        return this.ad_code;
    }

    public String getAd_source() {
        return this.ad_source;
    }

    public String getAd_type() {
        return this.ad_type;
    }

    public String getDelayed_second() {
        return delayed_second;
    }

    public String getIs_click() {
        return this.is_click;
    }

    public String getProb() {
        return prob;
    }

    public String getShow_index() {
        return show_index;
    }

    public void setAd_code(String ad_code) {
        this.ad_code = ad_code;
    }

    public void setAd_source(String ad_source) {
        this.ad_source = ad_source;
    }

    public void setAd_type(String ad_type) {
        this.ad_type = ad_type;
    }

    public void setDelayed_second(String delayed_second) {
        this.delayed_second = delayed_second;
    }

    public void setIs_click(String is_click) {
        this.is_click = is_click;
    }

    public void setProb(String prob) {
        this.prob = prob;
    }

    public void setShow_index(String show_index) {
        this.show_index = show_index;
    }
}

/*
 * Holds display strings for one screen: a title plus an optional styled TextAttribute version of
 * it, two tips texts, a show_close value, submit and success texts, number_people, day_desc, and
 * format and submit pairs for day, moon and quarter. Every accessor only reads or writes its
 * field, except getNumber_people, which supplies and stores a default when the value is empty. All
 * fields are public, so direct reads skip that default until the getter has run once.
 */
package com.norvaro.wuli.com.bean;

import android.text.TextUtils;

public class SuperConfig {
    public String title;

    public TextAttribute getTitle_attribute() {
        return title_attribute;
    }

    public void setTitle_attribute(TextAttribute title_attribute) {
        this.title_attribute = title_attribute;
    }

    /**
     * title_attribute is held separately from title, and nothing here keeps the two consistent. A
     * caller may see a plain title with a null title_attribute, or the reverse.
     */
    public TextAttribute title_attribute;

    public String tips;

    public String tips2;
    /**
     * show_close is a plain string with no default, so a caller must handle null before comparing
     * it.
     */
    public String show_close;

    public String getDay_desc() {
        return day_desc;
    }

    public void setDay_desc(String day_desc) {
        this.day_desc = day_desc;
    }

    public String day_desc;
    public String submit;
    public String success;
    public String number_people;


    /**
     * Each period, day, moon and quarter, has a _format and a _submit string. Nothing here links
     * them or checks that a pair is complete, so either half may be null.
     */
    public String day_format;
    public String day_submit;

    public String moon_format;
    public String moon_submit;


    public String quarter_format;

    public String quarter_submit;

    public String getDay_format() {
        return day_format;
    }

    public void setDay_format(String day_format) {
        this.day_format = day_format;
    }

    public String getDay_submit() {
        return day_submit;
    }

    public void setDay_submit(String day_submit) {
        this.day_submit = day_submit;
    }

    public String getMoon_format() {
        return moon_format;
    }

    public void setMoon_format(String moon_format) {
        this.moon_format = moon_format;
    }

    public String getMoon_submit() {
        return moon_submit;
    }

    public void setMoon_submit(String moon_submit) {
        this.moon_submit = moon_submit;
    }

    public String getQuarter_format() {
        return quarter_format;
    }

    public void setQuarter_format(String quarter_format) {
        this.quarter_format = quarter_format;
    }

    public String getQuarter_submit() {
        return quarter_submit;
    }

    public void setQuarter_submit(String quarter_submit) {
        this.quarter_submit = quarter_submit;
    }



    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTips() {
        return tips;
    }

    public String getTips2() {
        return tips2;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public void setTips2(String tips2) {
        this.tips2 = tips2;
    }

    public String getShow_close() {
        return show_close;
    }

    public void setShow_close(String show_close) {
        this.show_close = show_close;
    }

    public String getSubmit() {
        return submit;
    }

    public void setSubmit(String submit) {
        this.submit = submit;
    }

    public String getSuccess() {
        return success;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    public String getNumber_people() {
        // 为空时默认三个以逗号分隔的0
        if(TextUtils.isEmpty(number_people)){
            // The default is written back into the field, not just returned. For example, with
            // number_people == "", the first call stores and returns "0,0,0", and later direct
            // reads of the field also see "0,0,0".
            number_people = "0,0,0";
        }
        return number_people;
    }

    public void setNumber_people(String number_people) {
        this.number_people = number_people;
    }
}

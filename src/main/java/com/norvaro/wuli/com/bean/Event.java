/*
 * Records one ad event as public string fields: ad type, device id, app version, site and soft
 * ids, user id, error code, ad source, event name, ad status, ad position, ad code and package
 * name. Each field has a getter and setter that only read or write it, with no parsing, validation
 * or defaulting inside the accessors. Callers fill in whichever fields apply, and anything never
 * set stays at its initial value.
 */
package com.norvaro.wuli.com.bean;

public class Event {
    /**
     * All fields are strings, including ids and codes that may hold numbers, so a caller that
     * needs a numeric value must parse it and handle null.
     */
    public String ad_type;
    public String device_id;
    public String app_version;
    /**
     * site_id and soft_id start as "0", so an Event built without setting them still carries "0"
     * for both ids. Every other field, including device_id and userid, starts null.
     */
    public String site_id = "0";// 站点id
    public String soft_id = "0";
    public String userid;
    public String error_code;// 错误码
    public String ad_source;// 广告来源
    public String event;// 触发的事件
    public String ad_status;// 广告状态
    public String ad_position;// 广告位置
    public String ad_code;// 广告代码
    /**
     * package_name has no default and is never filled automatically, so it is null until
     * setPackage_name is called or the field is assigned.
     */
    public String package_name;

    public String getAd_type() {
        return ad_type;
    }

    public void setAd_type(String ad_type) {
        this.ad_type = ad_type;
    }

    public String getDevice_id() {
        return device_id;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public String getApp_version() {
        return app_version;
    }

    public void setApp_version(String app_version) {
        this.app_version = app_version;
    }

    public String getSite_id() {
        return site_id;
    }

    public void setSite_id(String site_id) {
        this.site_id = site_id;
    }

    public String getSoft_id() {
        return soft_id;
    }

    public void setSoft_id(String soft_id) {
        this.soft_id = soft_id;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getError_code() {
        return error_code;
    }

    public void setError_code(String error_code) {
        this.error_code = error_code;
    }

    public String getAd_source() {
        return ad_source;
    }

    public void setAd_source(String ad_source) {
        this.ad_source = ad_source;
    }

    public String getEvent() {
        return event;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    public String getAd_status() {
        return ad_status;
    }

    public void setAd_status(String ad_status) {
        this.ad_status = ad_status;
    }

    public String getAd_code() {
        return ad_code;
    }

    public void setAd_code(String ad_code) {
        this.ad_code = ad_code;
    }

    public String getPackage_name() {
        return package_name;
    }

    public void setPackage_name(String package_name) {
        this.package_name = package_name;
    }

    public String getAd_position() {
        return ad_position;
    }

    public void setAd_position(String ad_position) {
        this.ad_position = ad_position;
    }
}

/*
 * Groups app configuration values as public fields, each with a getter and setter that only read
 * or write it: a SuperConfig, an AdConfigs ad code setting, a Tips value for the video ad popup,
 * the is_majia string, a package name list and a game URL. No accessor parses, validates or
 * supplies a default, so every field stays null until it is set.
 */
package com.norvaro.wuli.com.bean;

import java.util.List;

import tips.youli.bean.AdConfigs;

public class AppConfig {
    /**
     * The fields are public, so direct access and the accessors are interchangeable, and neither
     * path checks its value.
     */
    public SuperConfig super_config;
    public String is_majia;
    /**
     * getBlack_package returns this list itself rather than a copy, so a caller that changes it
     * changes this config too.
     */
    public List<String> black_package;
    public String game_url;

    public AdConfigs getAd_code_config() {
        return ad_code_config;
    }

    public AdConfigs ad_code_config;

    public Tips getVideo_ad_popup() {
        return video_ad_popup;
    }

    public void setVideo_ad_popup(Tips video_ad_popup) {
        this.video_ad_popup = video_ad_popup;
    }

    public Tips video_ad_popup;

    public void setAd_code_config(AdConfigs ad_code_config) {
        this.ad_code_config = ad_code_config;
    }



    public void setGame_url(String game_url) {
        this.game_url = game_url;
    }

    public String getGame_url() {
        return  game_url;
    }

    public void setIs_majia(String is_majia) {
        this.is_majia = is_majia;
    }

    public String getIs_majia() {
        return is_majia;
    }

    public void setSuper_config(SuperConfig super_config) {
        this.super_config = super_config;
    }

    public SuperConfig getSuper_config() {
        return super_config;
    }

    public List<String> getBlack_package() {
        return this.black_package;
    }

    public void setBlack_package(List<String> black_package) {
        this.black_package = black_package;
    }




}

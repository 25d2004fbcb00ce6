/*
 * Holds settings for tips and windows as string fields: offon, offon_window and show_second;
 * tips_vip, tips_assist and tips_task; window_vip, window_assist and window_task; and a delay
 * string for each window. Every accessor only reads or writes its field, with no parsing or
 * checks. Callers must convert any numeric value themselves and handle null for fields without a
 * default.
 */
package com.norvaro.wuli.com.bean;

public class Tips {
    /**
     * offon, offon_window and the three window delay fields start as "0". show_second and all the
     * tips_ and window_ text fields start null.
     */
    public String offon ="0";

    /**
     * show_second has no default, so getShow_second returns null unless it has been set.
     */
    public String show_second;

    public String tips_vip;
    public String tips_assist;

    public String tips_task;
    public String window_vip;

    public String window_assist;
    public String window_task;

    public String offon_window = "0";

    /**
     * Each window_ field has a matching _delayed field: window_vip with window_vip_delayed,
     * window_assist with window_assist_delayed, and window_task with window_task_delayed. Nothing
     * here enforces that both halves of a pair are set together.
     */
    public String window_vip_delayed = "0";
    public String window_assist_delayed = "0";
    public String window_task_delayed = "0";

    public String getOffon() {
        return this.offon;
    }

    public String getShow_second() {
        return this.show_second;
    }

    public String getTips_assist() {
        return this.tips_assist;
    }

    public String getTips_task() {
        return tips_task;
    }

    public String getTips_vip() {
        return this.tips_vip;
    }

    public String getWindow_assist() {
        return window_assist;
    }

    public String getWindow_assist_delayed() {
        return window_assist_delayed;
    }

    public String getWindow_task() {
        return window_task;
    }

    public String getWindow_task_delayed() {
        return this.window_task_delayed;
    }

    public String getWindow_vip() {
        return window_vip;
    }

    public String getWindow_vip_delayed() {
        return this.window_vip_delayed;
    }

    public void setOffon(String offon) {
        this.offon = offon;
    }

    public void setOffon_window(String offon_window) {
        this.offon_window = offon_window;
    }

    public void setShow_second(String show_second) {
        this.show_second = show_second;
    }

    public void setTips_assist(String tips_assist) {
        this.tips_assist = tips_assist;
    }

    public void setTips_task(String tips_task) {
        this.tips_task = tips_task;
    }

    public void setTips_vip(String tips_vip) {
        this.tips_vip = tips_vip;
    }

    public void setWindow_assist(String window_assist) {
        this.window_assist = window_assist;
    }

    public void setWindow_assist_delayed(String window_assist_delayed) {
        this.window_assist_delayed = window_assist_delayed;
    }

    public void setWindow_task(String window_task) {
        this.window_task = window_task;
    }

    public void setWindow_task_delayed(String window_task_delayed) {
        this.window_task_delayed = window_task_delayed;
    }

    public void setWindow_vip(String window_vip) {
        this.window_vip = window_vip;
    }

    public void setWindow_vip_delayed(String window_vip_delayed) {
        this.window_vip_delayed = window_vip_delayed;
    }

    /**
     * The getter for offon_window sits apart from the other accessors, but like them it only
     * returns its field.
     */
    public String getOffon_window() {
        return offon_window;
    }

}

/*
 * Pairs a target_id with display text. The two-argument constructor sets both, and the empty
 * constructor leaves both null for the setters to fill.
 */
package com.norvaro.wuli.com.bean;

public class Tabs {
    public Tabs(String target_id, String text){
        this.target_id = target_id;
        this.text = text;
    }
    public Tabs(){

    }
    public String target_id;
    public String text;

    public String getTarget_id() {
        return target_id;
    }

    public String getText() {
        return text;
    }

    public void setTarget_id(String target_id) {
        this.target_id = target_id;
    }

    public void setText(String text) {
        this.text = text;
    }
}

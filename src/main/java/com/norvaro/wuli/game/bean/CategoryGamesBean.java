/*
 * Data holder for one row of the search results. Each of its six fields is a public String with a
 * plain getter and setter, and nothing is checked or converted on the way in or out.
 */
package com.norvaro.wuli.game.bean;

/**
 * One row of the search lists: a category (id, cid, name) or a game (id, title, price, desc).
 */
public class CategoryGamesBean {
    public String id;
    public String cid;
    public String name;
    public String title;
    /**
     * Price stays as text here, so this class never rejects a missing or malformed value.
     */
    public String price;
    public String desc;

    public String getId() {
        return id;
    }

    public String getCid() {
        return cid;
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public String getPrice() {
        return price;
    }

    public String getDesc() {
        return desc;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}

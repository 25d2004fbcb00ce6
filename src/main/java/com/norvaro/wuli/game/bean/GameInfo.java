package com.norvaro.wuli.game.bean;

/**
 * A game of a category tab: its title and an icon uri string.
 */
public class GameInfo {
    public String title;
    /**
     * Kept as the raw string; nothing here turns it into a Uri or checks its form.
     */
    public String icon;

    public String getTitle() {
        return title;
    }

    public String getIcon() {
        return icon;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }
}

package com.norvaro.wuli.game.bean;

/**
 * A category tab. is_hot is "1" for a tab that shows the hot tag.
 */
public class GameTab {
    public String id;
    public String name;
    /**
     * Held as the raw string, not a boolean; nothing here limits it to "1" or any other value.
     */
    public String is_hot;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getIs_hot() {
        return is_hot;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setIs_hot(String is_hot) {
        this.is_hot = is_hot;
    }
}

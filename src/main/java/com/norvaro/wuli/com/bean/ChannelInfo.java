/*
 * Carries site_id, soft_id, node_id and node_url as strings, with plain getters and setters and no
 * validation.
 */
package com.norvaro.wuli.com.bean;

public class ChannelInfo {
    public String site_id;

    public String soft_id;

    /**
     * node_id starts as an empty string rather than null, so it stays non-null unless setNode_id
     * is given null. The other three fields start null.
     */
    public String node_id = "";

    public String node_url;

    public String getNode_id() {
        return node_id;
    }

    public String getNode_url() {
        return node_url;
    }

    public String getSite_id() {
        return site_id;
    }

    public String getSoft_id() {
        return soft_id;
    }

    public void setNode_id(String node_id) {
        this.node_id = node_id;
    }

    public void setNode_url(String node_url) {
        this.node_url = node_url;
    }

    public void setSite_id(String site_id) {
        this.site_id = site_id;
    }

    public void setSoft_id(String soft_id) {
        this.soft_id = soft_id;
    }
}

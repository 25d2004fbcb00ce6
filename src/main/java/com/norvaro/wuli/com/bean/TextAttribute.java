/*
 * Pairs a content string with a list of Attributes entries. Each entry gives a range by
 * index_start and index_end, and styling as strings: text colour and size, fake_bold, background
 * radius, and start and end background colours. Nothing here parses these values or checks a range
 * against the length of content, so callers must convert and bound them.
 */
package com.norvaro.wuli.com.bean;

import java.util.List;

/**
 * 标题文字样式
 */
public class TextAttribute {
    public String content;
    /**
     * attributes starts null, and getAttributes returns the list itself rather than a copy, so
     * callers must handle null and should not expect isolation.
     */
    public List<Attributes> attributes;

    public List<Attributes> getAttributes() {
        return attributes;
    }

    public String getContent() {
        return content;
    }

    public void setAttributes(List<Attributes> attributes) {
        this.attributes = attributes;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * A static nested class, so entries can be created without an enclosing TextAttribute
     * instance.
     */
    public static class Attributes {
        /**
         * The range bounds are strings with no default, so a caller must parse both and handle
         * null before applying styling.
         */
        public String index_start;
        public String index_end;
        /**
         * text_color and bg_color_start start as '#'-prefixed hex colour strings, and text_size
         * starts as "0". An entry that sets only its range still returns non-null values for these
         * three getters.
         */
        public String text_color = "#FFFFFF";
        public String text_size = "0";
        public String fake_bold;
        public String bg_radius;
        public String bg_color_start = "#000000";
        /**
         * bg_color_end, bg_radius and fake_bold have no default and stay null unless set, unlike
         * bg_color_start.
         */
        public String bg_color_end;

        public String getBg_color_end() {
            return bg_color_end;
        }

        public String getBg_color_start() {
            return bg_color_start;
        }

        public String getBg_radius() {
            return bg_radius;
        }

        public String getFake_bold() {
            return fake_bold;
        }

        public String getIndex_end() {
            return index_end;
        }

        public String getIndex_start() {
            return index_start;
        }

        public String getText_color() {
            return text_color;
        }

        public String getText_size() {
            return text_size;
        }

        public void setBg_color_end(String bg_color_end) {
            this.bg_color_end = bg_color_end;
        }

        public void setBg_color_start(String bg_color_start) {
            this.bg_color_start = bg_color_start;
        }

        public void setBg_radius(String bg_radius) {
            this.bg_radius = bg_radius;
        }

        public void setFake_bold(String fake_bold) {
            this.fake_bold = fake_bold;
        }

        public void setIndex_end(String index_end) {
            this.index_end = index_end;
        }

        public void setIndex_start(String index_start) {
            this.index_start = index_start;
        }

        public void setText_color(String text_color) {
            this.text_color = text_color;
        }

        public void setText_size(String text_size) {
            this.text_size = text_size;
        }
    }
}

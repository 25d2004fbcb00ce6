/*
 * Wraps a pblu.pgla builder so a caller can set pairs, a level, a name and a tag through named
 * methods, each forwarding to an inherited one-letter method. build calls b() and then hands the
 * builder itself to the wrapper.
 */
package app.config2;

import ms.bz.bd.c.Pgl.pblu;

public final class ConfigWrapper extends pblu {
    public final pblu config;

    public ConfigWrapper(pblu.pgla builder) {
        // The builder itself is stored, so getConfig returns the same object that build was called
        // on, not a copy.
        this.config = builder;
    }

    public final pblu getConfig() {
        return this.config;
    }

    public static class Builder extends pblu.pgla<Builder> {
        public Builder(String first, String second, String third, int value) {
            super(first, second, third, value);
        }

        public Builder withPair(String key, String value) {
            this.c(key, value);
            return this;
        }

        public ConfigWrapper build() {
            this.b();
            return new ConfigWrapper(this);
        }

        public Builder withLevel(int level){
            this.e(level);
            return this;
        }

        public Builder withName(String name){
            this.f(name);
            return this;
        }

        public Builder withTag(String tag){
            this.g(tag);
            return this;
        }

    }
}

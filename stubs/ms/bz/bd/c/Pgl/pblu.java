// Stand-in for the security SDK's config.
package ms.bz.bd.c.Pgl;

import java.util.HashMap;
import java.util.Map;

public class pblu {

    /**
     * Builds the config; the builder itself is the config.
     */
    public static class pgla<T extends pgla<T>> extends pblu {
        public String first;
        public String second;
        public String third;
        public int value;
        public Map<String, String> pairs = new HashMap<>();
        public int level;
        public String name;
        public String tag;
        public boolean built;

        public pgla(String first, String second, String third, int value) {
            this.first = first;
            this.second = second;
            this.third = third;
            this.value = value;
        }

        @SuppressWarnings("unchecked")
        public T b() {
            this.built = true;
            return (T) this;
        }

        @SuppressWarnings("unchecked")
        public T c(String key, String value) {
            pairs.put(key, value);
            return (T) this;
        }

        @SuppressWarnings("unchecked")
        public T e(int level) {
            this.level = level;
            return (T) this;
        }

        @SuppressWarnings("unchecked")
        public T f(String name) {
            this.name = name;
            return (T) this;
        }

        @SuppressWarnings("unchecked")
        public T g(String tag) {
            this.tag = tag;
            return (T) this;
        }
    }
}

/*
 * Fixed-size chained hash table from Type to a value, keyed by object identity: the bucket is
 * identityHashCode(key) & mask, and lookups compare with ==, so an equal but distinct type, such
 * as a second ParameterizedTypeImpl built from the same parts, misses. The table never grows, no
 * method removes entries, and nothing here is synchronized.
 */
package app.typecache;

import java.lang.reflect.Type;

public class TypeCache<V> {
    public final Entry<V>[] buckets;
    public final int mask;

    /**
     * tableSize should be a power of two: 16 gives mask 15 and reaches buckets 0 to 15, while 10
     * gives mask 9 (binary 1001) and reaches only 0, 1, 8 and 9; a size of 0 makes every get or
     * put index out of bounds.
     */
    public TypeCache(int tableSize) {
        mask = (tableSize - 1);
        buckets = new Entry[tableSize];
    }

    public Class findClass(String className) {
        for (int i = 0; i < buckets.length; ++i) {
            Entry<V> head = buckets[i];
            if (head == null)
                continue;
            Entry<V> entry = head;
            do {
                Type type = entry.type;
                if (type instanceof Class) {
                    Class clazz = (Class) type;
                    if (clazz.getName().equals(className)) {
                        return clazz;
                    }
                }
                entry = entry.next;
            } while (entry != null);
        }

        return null;
    }

    public final V get(Type key) {
        int hash = System.identityHashCode(key);
        int bucket = hash & mask;
        for (Entry<V> entry = buckets[bucket]; entry != null; entry = entry.next) {
            if (key == entry.type) {
                return entry.value;
            }
        }
        return null;
    }

    /**
     * Returns true when an existing key's value is replaced, and false when a new entry is pushed
     * onto the head of its bucket.
     */
    public boolean put(Type key, V value) {
        int hash = System.identityHashCode(key);
        int bucket = hash & mask;
        for (Entry<V> entry = buckets[bucket]; entry != null; entry = entry.next) {
            if (key == entry.type) {
                entry.value = value;
                return true;
            }
        }
        Entry<V> entry = new Entry(key, value, hash, buckets[bucket]);
        buckets[bucket] = entry;
        return false;
    }

    public static final class Entry<V> {

        public final Type type;
        public V value;
        public final Entry<V> next;

        public Entry(Type key, V value, int hashCode, Entry<V> next) {
            this.type = key;
            this.value = value;
            this.next = next;
        }
    }
}

package oa;

import androidx.collection.SimpleArrayMap;

/**
 * androidx.collection's SimpleArrayMap under the short name and member names the generated
 * mappers use; oa.ColumnIndexMap (the same map under the runtime's name) is one, so the maps the
 * runtime makes pass to the mappers.
 */
public class c_2<K, V> extends SimpleArrayMap<K, V> {
    public c_2() {
        super();
    }

    public c_2(int capacity) {
        super(capacity);
    }

    /** clear */
    public void b() {
        clear();
    }

    /** isEmpty */
    public boolean j() {
        return isEmpty();
    }

    /** get */
    public V f(K key) {
        return get(key);
    }

    /** put */
    public V l(K key, V value) {
        return put(key, value);
    }
}

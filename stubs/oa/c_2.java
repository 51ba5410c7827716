package oa;

/**
 * androidx.collection's SimpleArrayMap (through oa.ColumnIndexMap) under the short name and
 * member names the generated mappers use.
 */
public class c_2<K, V> extends ColumnIndexMap<K, V> {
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

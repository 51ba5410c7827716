package collection;

import androidx.collection.SimpleArrayMap;

/** AndroidX collection's SimpleArrayMap under the name that AppCompat's menu wrapper base gives it. */
public class IndexedMap<K, V> extends SimpleArrayMap<K, V> {
}

package q;

import androidx.collection.SimpleArrayMap;

/** AndroidX collection's SimpleArrayMap under a short name: n reads the value at an index. */
public class g_2<K, V> extends SimpleArrayMap<K, V> {
  public g_2(int capacity) {
    super(capacity);
  }

  public V n(int index) {
    return valueAt(index);
  }
}

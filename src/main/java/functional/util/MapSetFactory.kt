/*
 * Builds maps and sets sized to their input: the empty collection for none, a singleton for one,
 * and an androidx ArrayMap or ArraySet for two or more.
 */
package functional.util

import androidx.collection.ArrayMap
import androidx.collection.ArraySet
import java.util.Collections

fun <K, V> mapOf(vararg pairs: Pair<K, V>): Map<K, V> {
  // For two or more pairs, a repeated key keeps its last value, so the map can hold fewer entries
  // than pairs.
  return when (pairs.size) {
    0 -> emptyMap()
    1 -> Collections.singletonMap(pairs.first().first, pairs.first().second)
    else -> ArrayMap<K, V>(pairs.size).apply { for ((key, value) in pairs) put(key, value) }
  }
}

fun <E> setOf(vararg elements: E): Set<E> {
  return when (elements.size) {
    0 -> emptySet()
    1 -> Collections.singleton(elements[0])
    else -> ArraySet<E>(elements.size).apply { for (element in elements) add(element) }
  }
}

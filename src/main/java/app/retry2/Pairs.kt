/*
 * Builds read-only Map.Entry pairs backed by AbstractMap.SimpleImmutableEntry, and initOrThrow
 * passes a new ChangeEvent to c_2.d.
 */
package app.retry2

import b70.c_2
import java.util.AbstractMap

infix fun <K, V> K.entryOf(value: V): Map.Entry<K, V> {
  return immutableEntry(this, value)
}

fun <K, V> immutableEntry(k: K, v: V): Map.Entry<K, V> {
  return AbstractMap.SimpleImmutableEntry(k, v)
}

fun initOrThrow() {
  try {
    c_2.d(ChangeEvent())
  } catch (e: IllegalStateException) {
    throw e
  }
}

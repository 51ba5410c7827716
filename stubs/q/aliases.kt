// AndroidX collection's ArrayMap and ArraySet under the short names of the Kotlin callers.
package q

typealias a_2<K, V> = androidx.collection.ArrayMap<K, V>
typealias b_2<E> = androidx.collection.ArraySet<E>

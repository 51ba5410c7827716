package app.loading

import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class LazyImpl<T, V>(private val initializer: (T, KProperty<*>) -> V) : ReadOnlyProperty<T, V> {

    // Unit marks a value that has not been computed yet
    private var value: Any? = Unit

    override fun getValue(thisRef: T, property: KProperty<*>): V {
        if (value == Unit) {
            value = initializer(thisRef, property)
        }
        @Suppress("UNCHECKED_CAST")
        return value as V
    }
}

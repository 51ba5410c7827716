// kotlin.reflect.KClass under the short name of the Kotlin callers.
package a60

typealias b_2<T> = kotlin.reflect.KClass<T>

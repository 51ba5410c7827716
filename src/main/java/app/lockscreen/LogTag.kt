package app.lockscreen

/**
 * The log tag of a class: its simple name.
 */
inline fun <reified T> logTag(): String = T::class.java.simpleName

package i9

/**
 * RxBinding 3's com.jakewharton.rxbinding3.internal.AlwaysTrue (internal to that library) under
 * its short name: a predicate that accepts everything, with and without an argument.
 */
object a_2 : () -> Boolean, (Any?) -> Boolean {
    @JvmField
    val a: () -> Boolean = this

    override fun invoke(): Boolean = true

    override fun invoke(p1: Any?): Boolean = true
}

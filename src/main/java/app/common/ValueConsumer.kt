package app.common

/**
 * Receives values of type VS one at a time; accept returns nothing.
 */
interface ValueConsumer<in VS> {
    fun accept(value: VS) = render(value)

    /** accept under the other names that views override; a view overrides one of them. */
    fun render(value: VS): Unit = bindViewState(value)
    fun bindViewState(value: VS): Unit = throw UnsupportedOperationException("${javaClass.name} renders no values")
}

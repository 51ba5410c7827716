package app.common

/**
 * Receives values of type VS one at a time; accept returns nothing.
 */
interface ValueConsumer<in VS> {
    fun accept(value: VS) = render(value)

    /** accept under the name some views override. */
    fun render(viewState: VS) {}
}

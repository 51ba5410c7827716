/*
 * Contract for switching widgets between loading, configure, active and logged-out content.
 */
package app.widget

interface WidgetUpdater {

    fun toLoadingContent()

    fun toConfigureContent()

    fun toActiveContent(
        isBalanceVisible: Boolean,
        appWidgetIds: IntArray? = null
    )

    fun toLoggedOutContent()
}

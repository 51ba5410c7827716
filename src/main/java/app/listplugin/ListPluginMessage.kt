/*
 * Holds a list message as either a string resource (Static) or text built from Resources
 * (Dynamic), each with a ListPluginMessageType. showIn resolves the text with the given Context
 * and passes it to the SnackbarHost's showSnackbar, along with the type's snackbar type and
 * action.
 */
package app.listplugin

import android.content.Context
import android.content.res.Resources
import app.loader.SnackbarHost

/**
 * Generic message for [ListPluginViewStateStore], given either as a string resource or as dynamic text.
 */
sealed class ListPluginMessage {

    abstract val type: ListPluginMessageType

    data class Static(
            val textResId: Int,
            override val type: ListPluginMessageType
    ) : ListPluginMessage()

    /**
     * The text is only built when the message is shown, from that context's resources.
     */
    data class Dynamic(
            val text: (Resources) -> CharSequence,
            override val type: ListPluginMessageType
    ) : ListPluginMessage()

    /**
     * Extension to present this message in current context
     */
    @JvmName("showMessageIn")
    fun showIn(host: SnackbarHost, context: Context) = host.showIn(context)

    /**
     * This `when` is an expression over the sealed class, so a new subclass will not compile until
     * it gets a branch here.
     */
    fun SnackbarHost.showIn(context: Context) =
            when (val message = this@ListPluginMessage) {
                is Static -> {
                    showSnackbar(
                            text = context.getString(message.textResId),
                            type = message.type.snackbarType(context.resources),
                            actionClickType = message.type.action
                    )
                }
                is Dynamic -> {
                    showSnackbar(
                            text = message.text(context.resources),
                            type = message.type.snackbarType(context.resources),
                            actionClickType = message.type.action
                    )
                }
            }
}

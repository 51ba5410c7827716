/*
 * Collects the settings for a confirmation dialog and turns them into a router through the
 * dependency component. Listener and information are required, cancelable defaults to true, and a
 * missing tag is replaced with a random UUID string.
 */
package confirmation2

import app.architect.Router
import app.architect.RouterProvider
import app.confirmation.Flow
import confirmation.di.ConfirmationDialogComponent
import java.util.UUID

class ConfirmationDialogBuilder(private val componentBuilder: ConfirmationDialogComponent.Builder) : RouterProvider {
    private var listener: Flow? = null
    private var information: ConfirmationDialogInformation? = null
    /**
     * If this stays null, getRouter substitutes a new random UUID on every call, so separate
     * builds never share a tag.
     */
    private var tag: String? = null
    private var cancelable = true

    fun setListener(listener: Flow): ConfirmationDialogBuilder {
        this.listener = listener
        return this
    }

    fun setInformation(information: ConfirmationDialogInformation): ConfirmationDialogBuilder {
        this.information = information
        return this
    }

    fun setTag(tag: String): ConfirmationDialogBuilder {
        this.tag = tag
        return this
    }

    fun setCancelable(cancelable: Boolean): ConfirmationDialogBuilder {
        this.cancelable = cancelable
        return this
    }

    /**
     * Throws IllegalArgumentException if listener or information is missing, checking them in that
     * order before build runs.
     */
    override fun getRouter(): Router {
        return componentBuilder
            .listener(listener ?: throw IllegalArgumentException("Cannot display confirmation dialog without parent node"))
            .information(information ?: throw IllegalArgumentException("Cannot display confirmation dialog without knowing how to render it"))
            .cancelable(cancelable)
            .tag(tag ?: UUID.randomUUID().toString())
            .build()
            .getRouter()
    }

    /** getRouter under the name that the token control's dialog calls it by. */
    fun buildRouter(): Router = router
}

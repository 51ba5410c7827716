/*
 * Collects a listener, optional prefilled input and render information through chainable setters,
 * then hands them to the component builder to produce the dialog's router.
 */
package app.provider.core

import app.architect.Router
import app.architect.RouterProvider
import app.factory.registry.PresenterComponent as InputDialogComponent
import functional.util.Absent
import functional.util.Optional
import app.session.MessageView

class InputDialogBuilder(private val componentBuilder: InputDialogComponent.Builder) : RouterProvider {
    private var listener: MessageView? = null
    private var prefilledInput: Optional<String> = Absent
    private var information: InputInformation? = null

    fun setListener(listener: MessageView): InputDialogBuilder {
        this.listener = listener
        return this
    }

    fun setPrefilledInput(prefilledInput: Optional<String>): InputDialogBuilder {
        this.prefilledInput = prefilledInput
        return this
    }

    fun setInformation(information: InputInformation): InputDialogBuilder {
        this.information = information
        return this
    }

    /**
     * Listener and information are required, and a missing one throws IllegalArgumentException
     * with the given message. Prefilled input falls back to Absent. Each call builds a new
     * component.
     */
    override fun getRouter(): Router {
        val builder = componentBuilder
            .setListener(requireNotNull(listener) {
                "Cannot build input dialog without a listener"
            })
            .setInformation(requireNotNull(information) {
                "Cannot build input dialog without render information"
            })
            .setPrefilledInput(prefilledInput)

        return builder.build().router
    }
}

/*
 * Supplies the prefilled text as the dialog title and forwards title changes and clears to the
 * listener passed in.
 */
package com.belleto.mobile.business.input

import app.router.RouterInteractor
import app.session.Dismissable
import app.session.MessageView
import app.session.TitledView
import functional.util.Optional

class InputDialogInteractorImpl(
    private val prefilledInput: Optional<String>,
    private val listener: MessageView
) : RouterInteractor<Dismissable>(), TitledView, MessageView {

    override fun getTitle(): String? {
        // Null when no prefilled input was given.
        return prefilledInput.getOrNull()
    }

    override fun setTitle(input: String) {
        listener.setTitle(input)
    }

    override fun clearTitle() {
        listener.clearTitle()
    }
}

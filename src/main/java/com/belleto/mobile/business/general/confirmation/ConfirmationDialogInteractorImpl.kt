/*
 * Confirmation dialog interactor that forwards Flow's members to the given listener through
 * delegation and exposes the constructor tag as its title.
 */
package com.belleto.mobile.business.general.confirmation

import app.confirmation.ExtendedFlow
import app.confirmation.Flow
import app.confirmation.NamedFlow
import app.confirmation.TaggedFlow
import app.router.RouterInteractor

internal class ConfirmationDialogInteractorImpl(
    private val confirmationDialogListener: Flow,
    private val tag: String
) : RouterInteractor<TaggedFlow>(),
    ExtendedFlow, NamedFlow, Flow by confirmationDialogListener {

    override val title: String
        get() = tag

}

package com.belleto.mobile.business.transfer.payment.calleza

import app.bririnia.MessagePresenter
import app.bririnia.MessageView
import app.bririnia.MessageViewModel
import app.router.RouterInteractor
import b40.w_2

/**
 * The PIN calculator challenge's interactor (CalleZaInteractorFactory): it gives the challenge code
 * to show, and hands the response code the user enters, or the decline, to the listener that
 * asked for the challenge.
 */
class CalleZaInteractorImpl(
    private val challengeCode: String,
    private val listener: MessageView
) : RouterInteractor<MessagePresenter>(), MessageViewModel {

    override fun observeMessage(): w_2<String> = w_2.just(challengeCode)

    override fun showMessage(message: String) = listener.showMessage(message)

    override fun onRetry() = listener.onRetry()
}

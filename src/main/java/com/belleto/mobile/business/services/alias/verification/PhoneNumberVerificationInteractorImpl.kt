/*
 * Handles dismissal of the phone-number verification screen. It asks for the verification
 * product's service link, hands the resulting URL components to the router, and then signals back
 * to the listener. Back presses go straight to the same listener.
 */
package com.belleto.mobile.business.services.alias.verification

import app.domain.UrlComponents
import app.router.ResultMapper
import app.router.RouterInteractor
import io.reactivex.rxkotlin.subscribeBy
import ibank.IbankProductType
import navigation.BackAwareListener
import navigation.BackListener
import navigation.NavigationScreen
import io.reactivex.Single

internal class PhoneNumberVerificationInteractorImpl(
    private val getIbankServiceLink: ResultMapper<IbankProductType, Single<UrlComponents>>,
    private val listener: BackListener
) : RouterInteractor<NavigationScreen>(), BackAwareListener, BackListener {

    override fun onDismiss() {
        // The listener's back signal fires on both error and success, so a failed link lookup
        // still closes the flow. On success, the router handles the URL before the back signal.
        addDisposableOnMain(
                getIbankServiceLink(IbankProductType.PHONE_NUMBER_VERIFICATION)
                        .subscribeBy(
                                onError = { listener.onBack() },
                                onSuccess = { urlComponents ->
                                    requireRouter().handleUrlComponents(urlComponents)
                                    listener.onBack()
                                }
                        )
        )
    }

    override fun onBack() = listener.onBack()
}

package com.belleto.mobile.business.services.plugins.payment

import account.selection.AccountService
import app.alias.AliasListener
import app.alias.factory.AliasLinkingListener
import app.alias2.AliasOnboardingController
import app.alias2.AliasOnboardingView
import app.callbacks.ClickListener
import app.domain.UrlComponents
import app.router.ResultMapper
import app.router.RouterInteractor
import functional.util.Optional
import functional.util.QueryResult
import functional.util.toNullable
import ibank.IbankProductType
import io.reactivex.Observable
import io.reactivex.Single
import payments2.AliasPaymentCredentials
import payments2.AliasPaymentStatus
import payments2.ServicesPaymentData
import payments2.ServicesPaymentRepository
import payments2.ServicesPaymentScreen
import payments2.ServicesPaymentView
import payments2.ServicesPaymentViewModel

/**
 * The services screen's payments plug-in (its node app.factories.presentation.AliasFlowNode, its
 * rows app.factories.presentation.AliasPresenter's): the phone-number alias row shows while the
 * customer may link a number (the number and its account once linked). A tap on it opens the alias overview for a linked number, else the alias onboarding
 * (its intro, then the account linking and its result); the onboarding flow asks for it too. It is
 * the parent of each of those screens (their listeners), which it removes when they end.
 */
class ServicesPaymentInteractorImpl(
    private val aliasRepository: ServicesPaymentRepository,
    private val accountRepository: AccountService,
    private val servicePath: ResultMapper<IbankProductType, Single<UrlComponents>>
) : RouterInteractor<ServicesPaymentScreen>(), ServicesPaymentView, ServicesPaymentViewModel,
    AliasOnboardingController, AliasListener, AliasLinkingListener, ClickListener {

    override fun loadPaymentData(): b40.w_2<QueryResult> = aliasRepository.fetchServicesPayment()

    override fun observeData(): b40.o_2<ServicesPaymentData> =
        b40.o_2.from(aliasRepository.observeStatus().switchMap { status -> status.toPaymentData() })

    /** The alias row's tap. */
    override fun showError() {
        addDisposable(aliasRepository.observeStatus().firstElement().subscribe { status ->
            withRouter { if (status.toNullable() is AliasPaymentStatus.Completed) onConfirmClicked() else showCompleted() }
        })
    }

    /** The giro payments row's tap: their internet bank page. */
    override fun showLoading() = openIbank(IbankProductType.GIRO_PAYMENTS)

    /** The statement row's tap: its internet bank page. */
    override fun hideLoading() = openIbank(IbankProductType.STATEMENT)

    override fun flowToAliasOnboarding(): b40.j_2<AliasOnboardingView> =
        b40.j_2.from(flow().map { it.onRequestAliasView() }.toMaybe())

    /** The onboarding ends (cancelled, or nothing to link). */
    override fun finish() = withRouter { onSubmitClicked() }

    /** The onboarding's intro goes on to the account linking. */
    override fun reset() = withRouter {
        onSubmitClicked()
        onCancelClicked()
    }

    override fun finishAlias(statusChanged: Boolean) = withRouter { showConfirmation() }

    override fun finishAliasLinking(linked: Boolean) = withRouter {
        onAliasLinkingClosed()
        if (linked) onRetryClicked()
    }

    /** The linking result's close. */
    override fun onClick() = withRouter { onInfoClicked() }

    private fun openIbank(product: IbankProductType) {
        addDisposable(servicePath(product).subscribe { url -> requireRouter().handleUrlComponents(url) })
    }

    private fun Optional<AliasPaymentStatus>.toPaymentData(): Observable<ServicesPaymentData> =
        when (val status = toNullable()) {
            is AliasPaymentStatus.Completed -> accountRepository.getAccountSummary(status.iban)
                .map { it.name }
                .defaultIfEmpty(status.iban)
                .toObservable()
                .map { ServicesPaymentData(true, AliasPaymentCredentials(it, status.phoneNumber)) }
            is AliasPaymentStatus.Eligible -> Observable.just(ServicesPaymentData(aliasEnabled = true))
            else -> Observable.just(ServicesPaymentData())
        }
}

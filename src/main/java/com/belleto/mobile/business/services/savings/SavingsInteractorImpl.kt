package com.belleto.mobile.business.services.savings

import account.selection.Account
import account.selection.AccountDataSource
import app.common.navigation.ScreenLifecycleListener
import app.domain.UrlComponents
import app.factories.core3.CustomerProfileRepository
import app.factories.core3.SelectedCustomer
import app.router.ResultMapper
import app.router.RouterInteractor
import app.savings.SavingsLinkHandler
import app.savings.SavingsOpener
import app.savings.SavingsResult
import app.savings.SavingsRouter
import b40.w_2
import functional.util.safeSubscribe
import ibank.IbankProductType

/**
 * The savings of the selected customer, as the services open them: a customer with a savings
 * account goes on to the savings; one without sees the savings intro, whose action opens the
 * savings (E-saver) agreement in the internet bank and whose cancel ends the savings. The savings
 * flow ends here (SavingsResult).
 */
class SavingsInteractorImpl(
    private val accountDataSource: AccountDataSource,
    private val customerProfileRepository: CustomerProfileRepository,
    private val ibankUrl: ResultMapper<IbankProductType, w_2<UrlComponents>>,
    private val selectedCustomer: SelectedCustomer,
    val savingsOpener: SavingsOpener
) : RouterInteractor<SavingsRouter>(), ScreenLifecycleListener, SavingsResult {

    override fun onActivate() {
        accountDataSource.observeAccounts(selectedCustomer.id)
            .firstElement()
            .map { accounts -> accounts.any { it is Account.SavingsAccount } }
            .subscribe { hasSavings -> if (hasSavings) savingsOpener.showSavings() else withRouter { dismiss() } }
            .disposesOnMain()
    }

    /** The intro's action: the savings agreement in the internet bank. */
    override fun onCreated() {
        ibankUrl(IbankProductType.E_SAVER)
            .toObservable()
            .safeSubscribe(SavingsLinkHandler(requireRouter(), this))
            .disposesOnMain()
    }

    /** The intro's cancel. */
    override fun onDestroyed() {
        savingsOpener.showSavings()
    }
}

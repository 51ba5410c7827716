package com.belleto.mobile.business.services.savings.promotion

import account.selection.Account
import account.selection.AccountDataSource
import app.factories.core3.CustomerProfileRepository
import app.factories.core3.SelectedCustomer
import app.router.RouterInteractor
import cards2.ConfirmationView
import functional.util.Some
import functional.util.safeSubscribe
import io.reactivex.Completable
import prilaren.PluginHost
import zendano.FeaturePromotionStream

/**
 * The savings promotion (SavingsPromotionInteractorFactory): the logged-in private customer who
 * has no savings account is offered one through the feature promotion (and no longer once one is
 * opened); the promotion's action starts the savings flow.
 */
class SavingsPromotionInteractorImpl(
    private val featurePromotionStream: FeaturePromotionStream,
    private val accountRepository: AccountDataSource,
    private val localCustomerRepository: CustomerProfileRepository,
    private val selectedCustomer: SelectedCustomer,
    private val listener: PluginHost
) : RouterInteractor<ConfirmationView>() {

    override fun onActivate() {
        localCustomerRepository.observeLoggedInCustomerId()
            .switchMap { loggedInCustomerId ->
                val isSelfCustomer = loggedInCustomerId is Some && loggedInCustomerId.value == selectedCustomer.id &&
                    !selectedCustomer.isBusinessCustomer()
                if (isSelfCustomer) {
                    accountRepository.observeAccounts(selectedCustomer.id)
                        .map { accounts -> accounts.none { it is Account.SavingsAccount } }
                } else {
                    // For any other customer the promotion's node leaves its plug-in host.
                    Completable.fromAction { withRouter { listener.attachPluginRouter(this) } }.toObservable<Boolean>()
                }
            }
            .distinctUntilChanged()
            // Nothing to hide until the promotion has been shown.
            .skipWhile { eligible -> !eligible }
            .safeSubscribe { eligible ->
                // onCancel shows the promotion, onRetry hides it (FeaturePromotionPresenter).
                withRouter { if (eligible) onCancel() else onRetry() }
            }
            .untilInteractorDeactivated()

        featurePromotionStream.observeFeature(featureKey = "feature_e_saver")
            .safeSubscribe {
                // The router may not be attached yet; the call is then skipped.
                router?.onConfirm()
            }
            .untilInteractorDeactivated()
    }
}

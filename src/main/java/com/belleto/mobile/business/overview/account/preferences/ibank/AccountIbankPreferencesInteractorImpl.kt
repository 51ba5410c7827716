/*
 * Lists the ibank preferences available for one account and opens the matching flow when one is
 * picked. getPreferences derives the list from the account type fetched for accountId.
 * setPreference builds a node from AccountService or ExternalActions and attaches it to the
 * router.
 */
package com.belleto.mobile.business.overview.account.preferences.ibank

import account.selection.AccountService
import app.external.ExternalActions
import app.factories.core3.SelectedCustomer
import app.account2.AccountPreferencesView
import app.account2.PreferenceNodeView
import app.router.RouterInteractor
import com.belleto.mobile.business.account.AccountType2
import io.reactivex.Observable

class AccountIbankPreferencesInteractorImpl(
    private val accountRepository: AccountService,
    private val savingsRepository: ExternalActions,
    private val accountId: String,
    private val selectedCustomer: SelectedCustomer
) : RouterInteractor<PreferenceNodeView>(), AccountPreferencesView {

    override fun getPreferences(): b40.o_2<List<IbankPreference>> {
        return b40.o_2.from(accountRepository
            .fetchAccountType(accountId)
            .map { accountType ->
                when (accountType) {
                    // Current and credit accounts get limits management, and savings accounts get
                    // deposit agreements. This when is an expression over the enum, so a new
                    // AccountType2 value needs a branch here before the code compiles.
                    AccountType2.CURRENT, AccountType2.CREDIT -> listOf(
                        IbankPreference.LIMITS_MANAGEMENT
                    )
                    AccountType2.SAVINGS -> listOf(
                        IbankPreference.DEPOSIT_AGREEMENTS
                    )
                }
            }
            .toObservable())
    }

    override fun setPreference(preference: IbankPreference) {
        val router = requireRouter()
        val node = when (preference) {
            IbankPreference.LIMITS_MANAGEMENT -> accountRepository.createFilter(
                businessCustomer = selectedCustomer.isBusinessCustomer()
            )
            IbankPreference.DEPOSIT_AGREEMENTS -> savingsRepository.getNavigation()
        }
        // Each preference yields exactly one node, which is attached to the router that was
        // fetched before the node was built.
        router.attachNode(node)
    }
}

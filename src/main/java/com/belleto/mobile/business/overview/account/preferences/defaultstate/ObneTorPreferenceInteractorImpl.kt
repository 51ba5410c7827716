/*
 * Reports whether one account is the customer's default and lets it be made default.
 * observeDefaultState maps the account stream from AccountService to an optional flag.
 * setAsDefault sends the selected customer's id and this account's id to setDefaultAccount and
 * returns its result.
 */
package com.belleto.mobile.business.overview.account.preferences.defaultstate

import account.selection.Account
import account.selection.AccountService
import obnetor.DefaultAccountPreferenceInteractor
import obnetor.DefaultAccountPreferenceView
import app.factories.core3.SelectedCustomer
import app.router.RouterInteractor
import functional.util.Absent
import functional.util.Optional
import functional.util.QueryResult
import functional.util.Some
import functional.util.optionalOf
import io.reactivex.Observable
import io.reactivex.Single

class ObneTorPreferenceInteractorImpl(
    private val accountRepository: AccountService,
    private val selectedCustomer: SelectedCustomer,
    private val accountId: String
) : RouterInteractor<DefaultAccountPreferenceView>(), DefaultAccountPreferenceInteractor {

    override fun observeDefaultState(): Observable<Optional<Boolean>> {
        return accountRepository.observeAccount(accountId).map { optionalAccount ->
            when (optionalAccount) {
                Absent -> Absent
                is Some<Account> -> optionalOf(
                    when (val account = optionalAccount.get()) {
                        // Only non-savings accounts yield their isDefault flag. A savings account
                        // passes null to optionalOf, and a missing account stays Absent, so
                        // callers see no flag from this branch for savings accounts.
                        !is Account.SavingsAccount -> account.isDefault
                        else -> null
                    }
                )
            }
        }
    }

    override fun setAsDefault(): Single<QueryResult> {
        return accountRepository.setDefaultAccount(
            customerId = selectedCustomer.id,
            accountId = accountId
        )
    }
}

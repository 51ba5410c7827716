package app.overview.pfm

import b40.b_2
import b40.w_2
import functional.util.QueryResult

/**
 * Accounts can be queried by name or by id; both return a QueryResult.
 */
interface AccountsSource {

    /**
     * Get accounts for given name
     */
    fun getAccountsByName(name: String): w_2<QueryResult>

    /**
     * Get accounts availability state
     */
    fun isAccountsAvailable(): w_2<Boolean>

    /**
     * Unlike the other members, returns b_2 rather than a w_2 value.
     */
    fun observeAccounts(): b_2

    /**
     * Get accounts for the provided id
     */
    fun getAccountsById(id: String): w_2<QueryResult>

    /** getAccountsById (the customer's PFM onboarding at the bank) under the name that the PFM onboarding's interactor calls. */
    fun onboard(id: String): w_2<QueryResult> = getAccountsById(id)

    /** getAccountsByName (the customer's PFM offboarding at the bank) under the name that the PFM preferences' interactor calls. */
    fun offboard(id: String): w_2<QueryResult> = getAccountsByName(id)

    /** isAccountsAvailable (whether the initial PFM onboarding was taken) under the name that the PFM eligibility reads. */
    fun initialOnboardingCompleted(): w_2<Boolean> = isAccountsAvailable()

    /** observeAccounts (the initial PFM onboarding stored as taken) under the name that its interactor calls. */
    fun setInitialOnboardingCompleted(): b_2 = observeAccounts()
}

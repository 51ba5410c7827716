/*
 * State of the contactless onboarding screen: a loading flag, a message error and a fatal error,
 * plus the partial states the presenter folds into it.
 */
package wallet.onboarding.contactless

import app.common2.Failure

data class WalletOnboardingContactlessViewState(
    val loading: Boolean = false,
    val errorMessage: String? = null,
    val fatalError: Throwable? = null
) {
    sealed class PartialState {
        object ContactlessChangeLoading : PartialState()
        class ContactlessChangeFailed(val errorMessage: String) : PartialState()
        class Error(val error: Failure) : PartialState()
    }
}

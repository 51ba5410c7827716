/*
 * Holds an optional fatalError, null by default; UserPrivacyOnboardingViewImpl.accept does not
 * read it.
 */
package userprivacy

data class UserPrivacyOnboardingViewState(val fatalError: Throwable? = null)

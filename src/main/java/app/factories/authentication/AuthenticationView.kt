/*
 * Screen contract for authentication: progress, an error described by ChallengeInfo, success and
 * back navigation.
 */
package app.factories.authentication

import app.challenge.ChallengeInfo
import app.router.BaseView

interface AuthenticationView : BaseView {
    fun showProgress()
    fun showError(challengeInfo: ChallengeInfo)
    fun showSuccess()
    fun navigateBack()
}

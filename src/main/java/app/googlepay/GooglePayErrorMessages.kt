/*
 * Supplies the title, retry label and message for the Google Pay onboarding error screen. Only the
 * message depends on the error passed in, which is either a Throwable or a
 * ProvisionResult.FailReason.
 */
package app.googlepay

import android.content.res.Resources
import app.common2.FailureMapper
import app.di.transactions.ProvisionResult
import app.factories.AppStrings
import app.wiring.cache.OnboardingErrorInformation
import functional.util.Either
import functional.util.fold

class GooglePayErrorMessages(
    private val error: Either<Throwable, ProvisionResult.FailReason>
) : OnboardingErrorInformation.TextInformation() {

    override fun getTitleText(resources: Resources): CharSequence {
        return resources.getString(AppStrings.google_pay_error_title)
    }

    override fun getRetryText(resources: Resources): CharSequence {
        return resources.getString(AppStrings.google_pay_error_retry_btn)
    }

    override fun getMessageText(resources: Resources): CharSequence {
        // Both branches give a string resource id to getString. A Throwable goes through
        // FailureMapper.toFatalError, and a FailReason picks one of three card-detail strings. The
        // when has no else branch, so as an expression it must cover every FailReason, and any new
        // value needs its own string here.
        return resources.getString(error.fold(
            { throwable: Throwable -> FailureMapper.toFatalError(throwable).userDisplayedMessage },
            { reason: ProvisionResult.FailReason ->
                when (reason) {
                    ProvisionResult.FailReason.NETWORK_ERROR -> AppStrings.card_details_google_pay_network_error
                    ProvisionResult.FailReason.LOCAL_ERROR -> AppStrings.card_details_google_pay_local_error
                    ProvisionResult.FailReason.REMOTE_ERROR -> AppStrings.card_details_google_pay_remote_error
                }
            }
        ))
    }
}

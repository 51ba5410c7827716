/*
 * Supplies the title, message and retry texts for the push onboarding error screen. The message is
 * chosen from the query result that caused the error.
 */
package app.wiring.account

import android.content.res.Resources
import app.common2.FailureMapper
import app.wiring.cache.OnboardingErrorInformation
import functional.util.Either
import lv.belleto.mobile.R

data class PushOnboardingErrorInformation(
    private val queryResultError: Either<Throwable, List<String>>?
) : OnboardingErrorInformation.TextInformation() {

    override fun getMessageText(resources: Resources): CharSequence {
        return when (val result = queryResultError) {
            // With no result at all, the generic push onboarding message is shown.
            null -> {
                resources.getString(R.string.push_onboarding_error_message)
            }
            is Either.Right -> {
                // Messages are joined one per line. An empty list, or one that joins to whitespace
                // only, falls back to the generic message.
                result.value.joinToString("\n")
                    .takeUnless(String::isBlank)
                    ?: resources.getString(R.string.push_onboarding_error_message)
            }
            is Either.Left -> {
                // A thrown error is mapped to a failure, and that failure's string resource gives
                // the text.
                val failure = FailureMapper.toFailure(result.value)
                resources.getString(failure.messageResId)
            }
        }
    }

    override fun getRetryText(resources: Resources): CharSequence {
        return resources.getString(R.string.push_onboarding_error_retry_btn)
    }

    override fun getTitleText(resources: Resources): CharSequence {
        return resources.getString(R.string.push_onboarding_error_title)
    }
}

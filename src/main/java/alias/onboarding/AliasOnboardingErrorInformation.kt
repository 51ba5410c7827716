/*
 * Builds the title, message and retry texts for an onboarding error screen from an optional query
 * result, which is either a failure or a list of message lines. The message falls back to the
 * generic alias error string when there is no result or the lines are blank, and a failure is
 * mapped to its own message resource.
 */
package alias.onboarding

import android.content.res.Resources
import app.common2.FailureMapper
import app.services.ResourceIds as AliasResourceIds
import app.wiring.cache.OnboardingErrorInformation
import functional.util.Either

data class AliasOnboardingErrorInformation(
    private val queryResultError: Either<Throwable, List<String>>?
) : OnboardingErrorInformation.TextInformation() {

    override fun getMessageText(resources: Resources): CharSequence {
        // A null result makes this when yield null, so the trailing elvis supplies the default
        // message.
        return when (val queryError = queryResultError) {
            null -> null
            is Either.Right -> queryError.value.joinToString(separator = "\n").ifBlank {
                resources.getString(AliasResourceIds.aliasOnboardingErrorMessage)
            }
            is Either.Left -> resources.getString(FailureMapper.toFailure(queryError.value).messageResId)
        } ?: resources.getString(AliasResourceIds.aliasOnboardingErrorMessage)
    }

    override fun getRetryText(resources: Resources): CharSequence =
        resources.getString(AliasResourceIds.aliasOnboardingErrorRetry)

    override fun getTitleText(resources: Resources): CharSequence =
        resources.getString(AliasResourceIds.aliasOnboardingErrorTitle)
}

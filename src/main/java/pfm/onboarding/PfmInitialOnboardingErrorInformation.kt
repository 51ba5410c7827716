/*
 * Supplies the title, message and retry texts for the initial onboarding error screen from string
 * resources. The message is derived from an optional query result.
 */
package pfm.onboarding

import android.content.res.Resources
import app.common2.FailureMapper
import app.wiring.cache.OnboardingErrorInformation
import functional.util.Either
import overview.R

internal data class PfmInitialOnboardingErrorInformation(
  val queryResultError: Either<Throwable, List<String>>?
) : OnboardingErrorInformation.TextInformation() {

  // Falls back to the general onboarding error message when nothing better is known
  override fun getMessageText(resources: Resources): CharSequence {
    // A Left is mapped through FailureMapper to a message resource. A Right is joined one entry
    // per line, so an empty or all-blank list also falls back; for example, ["", " "] joins to "\n
    // ", which is blank.
    return queryResultError
        ?.let { generalErrorMsgResId ->
          when(generalErrorMsgResId) {
            is Either.Left -> resources.getString(FailureMapper.toFailure(generalErrorMsgResId.value).messageResId)
            is Either.Right -> generalErrorMsgResId.value.joinToString("\n").takeUnless { it.isBlank() } ?: resources.getString(R.string.pfm_initial_onboarding_error_message)
          }
        }
        ?: resources.getString(R.string.pfm_initial_onboarding_error_message)
  }

  override fun getTitleText(resources: Resources): CharSequence {
    return resources.getString(R.string.pfm_initial_onboarding_error_title)
  }

  override fun getRetryText(resources: Resources): CharSequence {
    return resources.getString(R.string.pfm_initial_onboarding_error_retry_btn)
  }
}

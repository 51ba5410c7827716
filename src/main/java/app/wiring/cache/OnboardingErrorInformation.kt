/*
 * Describes what an onboarding error screen shows, in one of two forms. One form produces text
 * from Android Resources at render time. The other supplies string resource ids for the title,
 * message and retry label.
 */
package app.wiring.cache

import android.content.res.Resources

/**
 * Onboarding error information to be displayed on {@link OnboardingErrorView}.
 */
sealed class OnboardingErrorInformation {

    abstract class TextInformation : OnboardingErrorInformation() {
        abstract fun getTitleText(resources: Resources): CharSequence
        abstract fun getMessageText(resources: Resources): CharSequence
        abstract fun getRetryText(resources: Resources): CharSequence
    }

    abstract class ResourceIds : OnboardingErrorInformation() {
        abstract fun getTitleRes(): Int
        abstract fun getMessageRes(): Int
        abstract fun getRetryRes(): Int
    }
}

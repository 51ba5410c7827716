package app.wiring.core2

import android.content.res.Resources
import app.biometric6.BiometricPromptTexts
import app.factories.AppStrings
import app.wiring.media.capitalizeWords
import functional.util.Optional
import functional.util.orNull

/**
 * The biometric login prompt's texts: the login prompt's title, with the saved customer's name as
 * its subtitle when there is one.
 */
class PromptInformation(
    private val customerName: Optional<String>
) : BiometricPromptTexts.TextInformation() {

    override fun getTitle(applicationResources: Resources): CharSequence =
        applicationResources.getString(AppStrings.biometric_prompt_title)

    override fun getDescription(applicationResources: Resources): CharSequence? = null

    override fun getSubtitle(applicationResources: Resources): CharSequence? =
        customerName.orNull?.capitalizeWords()
}

/** The prompt's texts under the name that the login screen's router gives them. */
typealias BiometricInformation = PromptInformation

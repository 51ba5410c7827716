/*
 * Describes the texts of a biometric prompt in one of two forms. One gives string resource ids
 * with an optional description; the other builds title, description and subtitle from application
 * resources. The prompt presenter handles each form by its type.
 */
package app.biometric6

import android.content.res.Resources
import androidx.annotation.StringRes

sealed class BiometricPromptTexts() {
    abstract class ResourceInformation : BiometricPromptTexts() {
        @get:StringRes
        abstract val titleResId: Int

        @get:StringRes
        abstract val descriptionResId: Int?
    }

    abstract class TextInformation : BiometricPromptTexts() {
        abstract fun getTitle(applicationResources: Resources): CharSequence
        abstract fun getDescription(applicationResources: Resources): CharSequence?
        abstract fun getSubtitle(applicationResources: Resources): CharSequence?
    }
}

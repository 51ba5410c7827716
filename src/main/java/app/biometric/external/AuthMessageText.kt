/*
 * Supplies the biometric prompt's texts: the request message becomes the title, the control code
 * is formatted through a string resource as the description, and the customer name, if present,
 * becomes the subtitle.
 */
package app.biometric.external

import android.content.res.Resources
import app.biometric6.BiometricPromptTexts
import app.wiring.media.capitalizeWords
import functional.util.Absent
import functional.util.Optional
import functional.util.Some
import functional.util.optionalOf
import functional.util.orNull
import security.biometric.BiometricAuthStrings

class AuthMessageText(

		private val customerName: Optional<String>, private val message: String, private val controlCode: String

) : BiometricPromptTexts.TextInformation() {

	override fun getTitle(resources: Resources) = message

	override fun getDescription(resources: Resources): CharSequence? = resources.getString(BiometricAuthStrings.control_code_format, controlCode)

	/**
	 * An Absent name yields a null subtitle, and a present name has its words capitalized.
	 */
	override fun getSubtitle(resources: Resources): CharSequence? = when (val it = customerName) {

		is Some -> it.value.capitalizeWords().optionalOf()

		is Absent -> Absent
	}.orNull
}

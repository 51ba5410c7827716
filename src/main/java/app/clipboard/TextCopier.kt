/*
 * Contract for copying text, with an optional confirmation message resource.
 */
package app.clipboard

import androidx.annotation.StringRes

interface TextCopier {
    fun copyText(textToCopy: String, @StringRes messageRes: Int? = null)
}

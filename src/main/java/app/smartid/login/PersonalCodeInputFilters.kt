package app.smartid.login

import android.text.InputFilter
import android.text.Spanned

/**
 * The personal code field's filter in Latvia: digits and the hyphen of the DDMMYY-NNNNN form.
 */
class LatvianInputFilter : InputFilter {
    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned?, dstart: Int, dend: Int): CharSequence? =
        keepOnly(source, start, end) { it.isDigit() || it == '-' }
}

/**
 * The personal code field's filter elsewhere: digits only.
 */
class DefaultInputFilter : InputFilter {
    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned?, dstart: Int, dend: Int): CharSequence? =
        keepOnly(source, start, end) { it.isDigit() }
}

/** null keeps the source as it is; otherwise the source without the characters not allowed. */
private fun keepOnly(source: CharSequence, start: Int, end: Int, allowed: (Char) -> Boolean): CharSequence? {
    val kept = source.subSequence(start, end).filter(allowed)
    return if (kept.length == end - start) null else kept
}

package app.loading

import android.text.InputFilter
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils

class CharacterStrippingFilter : InputFilter {

    override fun filter(
        source: CharSequence, start: Int, end: Int,
        dest: Spanned?, dstart: Int, dend: Int
    ): CharSequence? {

        var result: CharSequence? = null
        val sb = StringBuilder(end - start)

        // This stays true only when no character was removed.
        var modified = true

        for (i in start until end) {

            val char = source[i]

            // Characters for which isWhitespace returns true are dropped, so if '?' is dropped, "a?b"
            // becomes "ab".
            if (!char.isWhitespace()) {
                sb.append(char)
            } else {
                modified = false
            }
        }

        // null keeps the source text as it is
        if (modified) {
            result = null
        } else if (source is Spanned) {
            // Spans are copied onto the stripped text. If copying throws, the plain text is
            // returned without spans.
            try {
                result = SpannableString(sb)
                TextUtils.copySpansFrom(source, start, sb.length, null, result, 0)
            } catch (ex: Exception) {
                result = sb
            }
        } else {
            result = sb
        }

        return result
    }
}

/*
 * Maps a text to true when it has at least one character, spaces included.
 */
package app.payment.form

import io.reactivex.functions.Function

object IsNotEmptyPredicate : Function<CharSequence, Boolean> {
    fun isNotEmpty(text: CharSequence) = text.isNotEmpty()
    override fun apply(text: CharSequence) = isNotEmpty(text)
}

// Kotlin's kotlin.text character functions under a short name: c tells whether a character is white space.
package c60

object a_2 {
    @JvmStatic
    fun c(ch: Char): Boolean = ch.isWhitespace()
}

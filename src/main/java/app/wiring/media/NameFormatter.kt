/*
 * Defines the regex tables that SuffixReplacer and SibilantSuffixRemover apply to names, plus a
 * word capitalizer; suffixPatterns and suffixReplacements pair by index.
 */
package app.wiring.media

import java.util.regex.Pattern

internal val suffixReplacements = arrayOf(
    "ai\$1",
    "y\$1",
    "i\$1",
    "au\$1",
    "e\$1",
    "AI\$1",
    "Y\$1",
    "I\$1",
    "AU\$1",
    "E\$1"
)

internal val suffixPatterns = arrayOf(
    compileSuffixPattern("as"),
    compileSuffixPattern("ys"),
    compileSuffixPattern("is"),
    compileSuffixPattern("us"),
    compileSuffixPattern("ė"),
    compileSuffixPattern("AS"),
    compileSuffixPattern("YS"),
    compileSuffixPattern("IS"),
    compileSuffixPattern("US"),
    compileSuffixPattern("Ė")
)

internal val sibilantPatterns = arrayOf(
    compileSuffixPattern("s"),
    compileSuffixPattern("š"),
    compileSuffixPattern("S"),
    compileSuffixPattern("Š")
)

/**
 * Group 1 captures the following space, underscore, hyphen, comma, semicolon, period or end of
 * input, which the replacements restore through $1, so "Jonas," becomes "Jonai,".
 */
internal fun compileSuffixPattern(suffix: String): Pattern =
    Pattern.compile(suffix + "([ _\\-,;.]|\$)")

/**
 * Lowercases each space-separated word and uppercases its first letter, then uppercases the first
 * letter after each hyphen, so "aNNA-marija" gives "Anna-Marija".
 */
internal fun String.capitalizeWords(): String =
    split(" ").mapNotNull {
        it.lowercase().let { word ->
            if (word.isNotEmpty()) {
                word[0].uppercase() + word.substring(1)
            } else {
                word
            }
        }
    }.joinToString(" ").split("-").mapNotNull {
        if (it.isNotEmpty()) {
            it[0].uppercase() + it.substring(1)
        } else {
            it
        }
    }.joinToString("-")

/**
 * capitalizeWords for callers that name it through NameFormatter.
 */
object NameFormatter {
    fun capitalizeWords(name: String): String = name.capitalizeWords()
}

/*
 * Applies each suffixPatterns entry in order, replacing every match with the suffixReplacements
 * entry at the same index, so each step works on the previous step's output.
 */
package app.wiring.media

class SuffixReplacer : Function1<String, String> {

    override fun invoke(name: String): String {
        var formattedName = name
        var replacementIndex = 0
        for (pattern in suffixPatterns) {
            formattedName = pattern.matcher(formattedName).replaceAll(
                suffixReplacements[replacementIndex]
            )
            ++replacementIndex
        }
        return formattedName
    }
}

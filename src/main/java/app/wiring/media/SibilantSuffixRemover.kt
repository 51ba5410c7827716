package app.wiring.media

class SibilantSuffixRemover : Function1<String, String> {
    override fun invoke(name: String): String {
        var formattedName = name
        // Each match is deleted in order, including the delimiter after it.
        for (pattern in sibilantPatterns) {
            formattedName = pattern.matcher(formattedName).replaceAll("")
        }
        return formattedName
    }
}

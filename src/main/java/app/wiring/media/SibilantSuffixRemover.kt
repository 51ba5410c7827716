package app.wiring.media

class SibilantSuffixRemover : Function1<String, String> {
    override fun invoke(name: String): String {
        var formattedName = name
        // Each match is deleted in order, keeping the delimiter after it.
        for (pattern in sibilantPatterns) {
            formattedName = pattern.matcher(formattedName).replaceAll("\$1")
        }
        return formattedName
    }
}

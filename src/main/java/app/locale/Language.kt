/*
 * Languages with three-letter codes; parse matches raw text against constant names and falls back
 * to UNKNOWN.
 */
package app.locale

public enum class Language(code: String) {
    EN("ENG"),
    RU("RUS"),
    ET("EST"),
    LV("LAV"),
    LT("LIT"),
    UNKNOWN("");
    val code: String
    companion object {
        fun parse(raw: String): Language {
            if (raw.length == 0) {
                return Language.UNKNOWN
            }
            for (language in Language.values()) {
                // Compares names ignoring case, not codes: "lv" gives LV, but "LAV" gives UNKNOWN.
                if (language.name.equals(raw, true)) {
                    return language
                }
            }
            return Language.UNKNOWN
        }
    }
    init {
        this.code = code
    }
}

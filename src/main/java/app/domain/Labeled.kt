package app.domain

/**
 * Display name that falls back to defaultLabel when no label is set.
 */
interface Labeled {

    val label: String?

    val defaultLabel: String

    val displayName: String
        get() = LabeledDefaults.resolveLabel(this)

    /** displayName under the name the account lists and the transaction details call it by. */
    fun describe(): String = displayName

    object LabeledDefaults {
        /**
         * Only null falls back to defaultLabel; an empty label is returned as it is.
         */
        fun resolveLabel(labeled: Labeled): String =
                labeled.label ?: labeled.defaultLabel
    }
}

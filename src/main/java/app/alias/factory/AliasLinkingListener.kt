package app.alias.factory

/**
 * The parent of the alias linking (TalvaNixInteractorImpl's listener): told that the linking is
 * over, with true when the stored status then shows the phone number linked.
 */
interface AliasLinkingListener {
    fun finishAliasLinking(linked: Boolean = false)
}

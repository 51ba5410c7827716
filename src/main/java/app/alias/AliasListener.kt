package app.alias

/**
 * The parent of the alias overview (alias.AliasNodeBuilder's listener): told to close the
 * overview, on the back action or, with true, when the stored status no longer shows a linked
 * phone number (AliasInteractorImpl).
 */
interface AliasListener {
    fun finishAlias(statusChanged: Boolean = false)
}

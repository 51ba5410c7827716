/*
 * Carries the nfcEnabled flag that the view renders, plus an optional error that defaults to null.
 */
package app.di.screens

data class NfcViewState(
    val nfcEnabled: Boolean,
    val fatalError: Throwable? = null
) {
    override fun toString(): String =
        "LanvoRixNfcViewState(nfcEnabled=$nfcEnabled, fatalError=$fatalError)"
}

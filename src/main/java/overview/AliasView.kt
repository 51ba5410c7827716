package overview

/** The overview's IBAN texts under the name that the detailed overview's router reads them by. */
object AliasView {
    const val ibanCopied: Int = R.string.ibanClipboardLabel
}

package app.domain

/**
 * A payee's account, either part of which may be unknown. formatTitleAndSubtitle shows the IBAN
 * (masked) as the title and the bank as the heading.
 */
interface RecipientAccount {
    val recipientIban: String?
    val recipientBankName: String?

    val title: String? get() = recipientIban
    val heading: String? get() = recipientBankName
}

/**
 * A payee with a name and an account, as a transfer search result or a suggested payment gives it.
 */
interface Recipient : RecipientAccount {
    val recipientName: String?
}

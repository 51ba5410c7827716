/*
 * Account the alias can link to; label comes from alias and defaultLabel comes from iban.
 */
package alias.linking

import app.domain.Labeled

internal data class LinkableAccount(
    val accountId: String,
    val iban: String,
    val alias: String?
) : Labeled {
    override val label: String? get() = alias

    override val defaultLabel: String get() = iban
}

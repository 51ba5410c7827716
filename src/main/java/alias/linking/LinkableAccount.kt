package alias.linking

import app.domain.Labeled

/**
 * iban and alias override members of Labeled. alias may be null.
 */
internal data class LinkableAccount(
    val accountId: String,
    override val iban: String,
    override val alias: String?
) : Labeled

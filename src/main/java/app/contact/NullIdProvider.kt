/*
 * An icon-and-title label with both resources null, which ContactBasePresenter passes for
 * secondary-browser jumps.
 */
package app.contact

import app.factories.authentication.AuthenticationStatusLabel

object NullIdProvider : AuthenticationStatusLabel.IconAndTitleLabel() {
    override val iconRes: Int? = null
    override val titleRes: Int? = null
}

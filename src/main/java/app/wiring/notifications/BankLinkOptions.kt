/*
 * Status label for bank link flows, showing the bank link icon and no title.
 */
package app.wiring.notifications

import app.factories.authentication.AuthenticationStatusLabel
import app.transfer2.StatusIcons

object BankLinkOptions : AuthenticationStatusLabel.IconAndTitleLabel() {

    override val iconRes: Int? = StatusIcons.bankLink

    override val titleRes: Int? = null
}

package app.wiring.notifications

import app.factories.authentication.AuthenticationStatusLabel
import app.transfer2.StatusIcons

/**
 * Shows the bank-link icon and never supplies a title.
 */
object BankLinkOptions : AuthenticationStatusLabel.IconAndTitleLabel() {

    override fun getIconRes(): Int = StatusIcons.bankLink

    override fun getTitleRes(): Int? = null
}

package app.di.storage

import app.factories.authentication.AuthenticationStatusLabel
import lv.belleto.mobile.R

/**
 * matches() in the notifier passes this label. It has no icon.
 */
object RestorePushServiceExplanation: AuthenticationStatusLabel.IconAndTitleLabel() {
    override val titleRes: Int? = R.string.restore_push_service_login_explanation
    override val iconRes: Int? = null
}

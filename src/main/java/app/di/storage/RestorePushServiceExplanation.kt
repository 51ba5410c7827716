package app.di.storage

import app.factories.authentication.AuthenticationStatusLabel
import lv.belleto.mobile.R

/**
 * matches() in the notifier passes this label. It has no title.
 */
object RestorePushServiceExplanation: AuthenticationStatusLabel.IconAndTitleLabel() {
    override val titleRes: Int? = null
    override val iconRes: Int? = R.string.restore_push_service_login_explanation
}

/*
 * Gives the authentication screen a fixed login-explanation title from resources and uses the
 * pushed message body as its text, as the message-center push handler does.
 */
package app.factories.config

import android.content.res.Resources
import app.factories.authentication.AuthenticationStatusLabel
import lv.belleto.mobile.R

class MessageCenterUpdateResource(private val message: String) : AuthenticationStatusLabel.TextLabel() {

    override fun getTitle(resources: Resources): CharSequence =
        resources.getString(R.string.message_center_update_push_login_explanation)

    override fun getMessage(resources: Resources): CharSequence =
        message
}

/*
 * Turns a push message into an authentication label with no title, using the message body as its
 * text and ignoring the passed resources.
 */
package app.factories.config

import android.content.res.Resources
import app.factories.authentication.AuthenticationStatusLabel
import com.belleto.mobile.business.push.UserPushMessage

class GenericBusinessMessageResource(private val message: UserPushMessage) : AuthenticationStatusLabel.TextLabel() {

    override fun getTitle(resources: Resources): CharSequence? = null

    override fun getMessage(resources: Resources): CharSequence =
        message.body
}

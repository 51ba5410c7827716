/*
 * Two abstract label shapes: one gives optional title and message text from Resources, the other
 * optional icon and title resource ids.
 */
package app.factories.authentication

import android.content.res.Resources

sealed class AuthenticationStatusLabel {

    abstract class TextLabel : AuthenticationStatusLabel() {
        abstract fun getTitle(resources: Resources): CharSequence?
        abstract fun getMessage(resources: Resources): CharSequence?
    }

    abstract class IconAndTitleLabel : AuthenticationStatusLabel() {
        abstract val iconRes: Int?

        abstract val titleRes: Int?
    }
}

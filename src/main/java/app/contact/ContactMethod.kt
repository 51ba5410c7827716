/*
 * Holds one contact option; description and action take Resources, so their text and SignInAction
 * are made only when a row is bound or tapped.
 */
package app.contact

import android.content.res.Resources
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import app.scope.SignInAction

class ContactMethod(
    @StringRes val labelRes: Int,
    @DrawableRes val iconRes: Int,
    val description: (Resources) -> CharSequence,
    val action: (Resources) -> SignInAction
)

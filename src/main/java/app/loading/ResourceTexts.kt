package app.loading

import android.content.res.Resources
import androidx.annotation.StringRes

/** A text that is read from the resources when it is shown. */
fun getStringFromResources(@StringRes textResId: Int): (Resources) -> CharSequence = { it.getString(textResId) }

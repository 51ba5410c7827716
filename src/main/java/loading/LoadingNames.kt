package loading

import android.view.View
import android.view.animation.Interpolator
import app.loading.hasStringTag

/**
 * app.loading's helpers under the package name that the fade transition imports them from.
 */
fun getDecelerateInterpolator(): Interpolator = app.loading.getDecelerateInterpolator()

/**
 * True when the view's tag is the string of the given resource.
 */
fun View?.matchesTagString(tagResId: Int): Boolean = hasStringTag(tagResId)

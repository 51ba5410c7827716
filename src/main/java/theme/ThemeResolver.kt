package theme

import android.content.Context
import android.util.TypedValue

/**
 * Colours of the current theme: the colour a theme attribute points at.
 */
object ThemeResolver {

    fun getColor(context: Context, attr: Int): Int {
        val value = TypedValue()
        context.theme.resolveAttribute(attr, value, true)
        return if (value.resourceId != 0) context.getColor(value.resourceId) else value.data
    }

    fun resolveColor(context: Context, attr: Int): Int = getColor(context, attr)

    /** A colour resource as the context's theme gives it. */
    fun getThemeColor(context: Context, colorRes: Int): Int = context.getColor(colorRes)
}

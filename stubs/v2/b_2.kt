// Coil's Target under a short name: k is called on start, i on error, g on success.
package v2

import android.graphics.drawable.Drawable
import coil.target.Target

interface b_2 : Target {
    fun k(drawable: Drawable?)

    fun i(drawable: Drawable?)

    fun g(result: Drawable)

    override fun onStart(placeholder: Drawable?) = k(placeholder)

    override fun onError(error: Drawable?) = i(error)

    override fun onSuccess(result: Drawable) = g(result)
}

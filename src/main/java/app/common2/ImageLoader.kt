/*
 * Wraps one image request in a w_2 stream whose emitter receives an Optional drawable from the
 * request callbacks. The caller's block configures the request after its data is set and before
 * the callback target is attached.
 */
package app.common2

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import b40.w_2
import functional.util.Absent
import functional.util.Optional
import functional.util.optionalOf

fun Context.loadImage(
    data: Any,
    callModifyBLock: t2.h_2.a_2.() -> Unit
): w_2<Optional<BitmapDrawable>> = w_2.j { emitter ->
    val imageLoader = j2.a_2.a(this)
    val imageRequest = t2.h_2.a_2(this).b(data)
    imageRequest.callModifyBLock()
    imageLoader.a(
        imageRequest
            .m(object : v2.b_2 {
                // This callback emits nothing.
                override fun k(drawable: Drawable?) = Unit

                override fun i(drawable: Drawable?) =
                    emitter.c(Absent)

                override fun g(result: Drawable) =
                    emitter.c(optionalOf(result as? BitmapDrawable))
            })
            .a()
    )
}

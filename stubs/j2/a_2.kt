// Coil's ImageLoader under a short name: a(context) gives the app's loader, a(request) enqueues a request.
package j2

import android.content.Context
import coil.Coil
import coil.ImageLoader
import coil.request.Disposable
import coil.request.ImageRequest

class a_2(private val loader: ImageLoader) {
    fun a(request: ImageRequest): Disposable = loader.enqueue(request)

    companion object {
        @JvmStatic
        fun a(context: Context): a_2 = a_2(Coil.imageLoader(context))
    }
}

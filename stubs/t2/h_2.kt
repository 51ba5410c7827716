// Coil's ImageRequest under a short name; its builder a_2 takes b (data), m (target), size and
// transformations, and a builds the request.
package t2

import android.content.Context
import coil.request.ImageRequest
import coil.target.Target
import coil.transform.Transformation

object h_2 {
    class a_2(context: Context) {
        private val builder = ImageRequest.Builder(context)

        fun b(data: Any?): a_2 = apply { builder.data(data) }

        fun m(target: Target): a_2 = apply { builder.target(target) }

        fun size(width: Int, height: Int): a_2 = apply { builder.size(width, height) }

        fun transformations(vararg transformations: Transformation): a_2 =
            apply { builder.transformations(*transformations) }

        fun a(): ImageRequest = builder.build()
    }
}

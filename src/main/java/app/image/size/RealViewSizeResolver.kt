/*
 * Holds the view and the padding flag; the size itself comes from ViewSizeResolver's default
 * resolveSize.
 */
package app.image.size

import android.view.View

internal data class RealViewSizeResolver<T : View>(
    override val view: T,
    override val subtractPadding: Boolean
) : ViewSizeResolver<T>

/*
 * Delegates offsets and drawing to a vertical DividerItemDecoration that uses the drawable found
 * for dividerResId. A divider is therefore drawn below each child, the last included.
 */
package app.loader

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import app.loading.DrawableIds
import d0.a_2

class VerticalDividerDecoration(
    context: Context,
    @DrawableRes dividerResId: Int = DrawableIds.iconResId
) : RecyclerView.ItemDecoration() {

    private val divider: DividerItemDecoration =
        DividerItemDecoration(context, DividerItemDecoration.VERTICAL).apply {
            // checkNotNull throws at construction if a_2.f returns null.
            setDrawable(checkNotNull(a_2.f(context, dividerResId)))
        }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        divider.getItemOffsets(outRect, view, parent, state)
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        divider.onDraw(c, parent, state)
    }
}

package app.loader

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.RecyclerView
import app.loading.DrawableIds
import d0.a_2
import kotlin.math.roundToInt

/**
 * Draws a full-width divider below each item the strategy's predicate accepts, reserving the
 * drawable's intrinsic height as bottom offset.
 */
class StrategyDividerDecoration(
    context: Context,
    @DrawableRes dividerResId: Int = DrawableIds.iconResId,
    private val skipLast: Boolean = false,
    private val strategy: DividerStrategy
) : RecyclerView.ItemDecoration() {

    /**
     * Throws at construction if no drawable comes back for dividerResId.
     */
    private val divider: Drawable = checkNotNull(a_2.f(context, dividerResId))
    /**
     * Reused on every draw to avoid allocating per child.
     */
    private val bounds = Rect()

    /**
     * The decoration with its strategy under the name that some lists pass it by, and the divider
     * by its resource name (the numeric default, DrawableIds.iconResId, is not given a resource here).
     */
    constructor(context: Context, dividerStrategy: DividerStrategy) :
        this(context, dividerResId = lv.belleto.mobile.R.drawable.list_divider, strategy = dividerStrategy)

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // Throws if the RecyclerView has no adapter attached.
        val adapter = checkNotNull(parent.adapter)
        val position = parent.getChildAdapterPosition(view)
        val lastPosition = adapter.itemCount - 1
        // Views being removed or not yet laid out have no adapter position and get no offset.
        // With skipLast set, no bottom offset is reserved for the last item.
        if (position != RecyclerView.NO_POSITION && !(skipLast && position == lastPosition)) {
            val shouldDraw = strategy.predicate().invoke(position, lastPosition, adapter)
            if (shouldDraw) outRect.bottom = divider.intrinsicHeight
        }
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // Spans the whole parent width, ignoring padding.
        val left = 0
        val right = parent.width

        val adapter = checkNotNull(parent.adapter)
        val lastPosition = adapter.itemCount - 1

        repeat(parent.childCount) {
            val child: View = parent.getChildAt(it)

            // Children mid-animation are skipped, so dividers do not trail moving items.
            if (child.translationY != 0F) return@repeat

            val position = parent.getChildAdapterPosition(child)
            if (position == RecyclerView.NO_POSITION) return@repeat

            val bottom = if (strategy.predicate().invoke(position, lastPosition, adapter)) {
                // Calculate bottom by:
                // Added bottom pos of child to translationY.
                // Added the bottom margin as well.
                parent.getDecoratedBoundsWithMargins(child, bounds)
                (bounds.bottom + child.translationY.roundToInt())
                    .also { divider.setBounds(left, it - divider.intrinsicHeight, right, it) }
            } else return@repeat

            divider.draw(canvas)
        }
    }
}

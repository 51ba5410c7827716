/*
 * Gives every list item vertical spacing above and below and horizontal spacing on both sides,
 * both read in pixels once at construction. Only the first item's left inset and the last item's
 * right inset can differ: for an item with a fixed layout width they become half the gap between
 * the RecyclerView's measured width and that width. The item's position comes from parent.g0, and
 * the last position is taken from the adapter's item count.
 */
package app.cards.ui

import android.content.Context
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.g0
import app.factories.R
import kotlin.math.absoluteValue

/**
 * RecyclerView ItemDecoration that spaces every card of the list in a uniform manner, so that first and last
 * card in the list will be aligned on the center.
 */
class CardSpacingDecoration(
    context: Context
) : RecyclerView.ItemDecoration() {
    private val horizontalSpacing = context.resources.getDimensionPixelSize(R.dimen.card_horizontal_spacing)
    private val verticalSpacing = context.resources.getDimensionPixelSize(R.dimen.card_vertical_spacing)

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val itemPosition = parent.g0(view)
        // when takes the first matching branch, so in a one-item list position 0 goes to the first
        // branch and its right inset stays horizontalSpacing.
        when (itemPosition) {
            0 -> {
                val viewWidth = view.layoutParams.width
                // MATCH_PARENT and WRAP_CONTENT are negative flags rather than widths, so they
                // fall back to horizontalSpacing; a fixed width gives (parentWidth - width) / 2,
                // e.g. (1000 - 800) / 2 = 100 px, and absoluteValue keeps it non-negative when the
                // item is wider than the parent.
                val leftSpacing =
                    when (viewWidth) {
                        ViewGroup.LayoutParams.MATCH_PARENT -> {
                            horizontalSpacing
                        }
                        ViewGroup.LayoutParams.WRAP_CONTENT -> {
                            horizontalSpacing
                        }
                        else -> {
                            (parent.measuredWidth - viewWidth).absoluteValue / 2
                        }
                    }
                outRect.set(leftSpacing, verticalSpacing, horizontalSpacing, verticalSpacing)
            }
            // checkNotNull throws IllegalStateException when the RecyclerView has no adapter; it
            // is only reached for positions other than 0.
            checkNotNull(parent.adapter).itemCount - 1 -> {
                val viewWidth = view.layoutParams.width
                // Same width rule as the first item, applied to the right inset instead of the
                // left.
                val rightSpacing =
                    when (viewWidth) {
                        ViewGroup.LayoutParams.MATCH_PARENT -> {
                            horizontalSpacing
                        }
                        ViewGroup.LayoutParams.WRAP_CONTENT -> {
                            horizontalSpacing
                        }
                        else -> {
                            (parent.measuredWidth - viewWidth).absoluteValue / 2
                        }
                    }
                outRect.set(horizontalSpacing, verticalSpacing, rightSpacing, verticalSpacing)
            }
            else -> {
                outRect.set(horizontalSpacing, verticalSpacing, horizontalSpacing, verticalSpacing)
            }
        }
    }
}

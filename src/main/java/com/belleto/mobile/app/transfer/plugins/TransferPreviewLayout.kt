/*
 * A card view that fills its inner container with one inflated row per item and manages a header
 * made of a title and a see-all link. addChildViews clears the container, then inflates, attaches
 * and hands each row with its item to the caller's block. setHeader and setupShowMore both set the
 * see-all view's visibility and click listener, so whichever runs last decides them. Clicks go
 * through SeeAllClickListener, a DebouncedClickListener subclass.
 */
package com.belleto.mobile.app.transfer.plugins

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.loading.DebouncedClickListener
import app.loading.bindView
import app.transfer2.R
import com.google.android.material.card.MaterialCardView

class TransferPreviewLayout @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = R.style.transferPreviewCardStyleOverlay
) : MaterialCardView(context, attrs, defStyleAttr) {

  private val titleView by bindView<TextView>(R.id.title)
  private val seeAllView by bindView<View>(R.id.see_all)
  private val childContainer by bindView<LinearLayout>(R.id.container)

  fun <T> addChildViews(
    layoutRes: Int,
    children: List<T>,
    bindingBlock: (Pair<View, T>) -> Unit
  ) {
    // Clearing first makes a repeat call replace the rows rather than append to them; an empty
    // list leaves the container empty.
    childContainer.removeAllViews()
    val inflater = LayoutInflater.from(context)
    children.forEach { child ->
      val view = inflater.inflate(layoutRes, null)
      childContainer.addView(view)
      // The block runs after the row is attached, so it works on a view already inside the
      // container.
      bindingBlock(view to child)
    }
  }

  fun setHeader(
    showHeader: Boolean = true,
    titleRes: Int? = null,
    onSeeAllClick: ((View) -> Unit)? = null
  ) {
    if (showHeader) {
      titleView.visibility = View.VISIBLE
      if (titleRes == null) {
        // error throws IllegalStateException, and by then the title has already been made visible.
        error("A visible header must have a title resource specified")
      }
      titleView.setText(titleRes)
      seeAllView.visibility = if (onSeeAllClick != null) View.VISIBLE else View.GONE
      // A null callback only hides see-all; a listener set by an earlier call stays on the view.
      onSeeAllClick?.let {
        seeAllView.setOnClickListener(SeeAllClickListener(onSeeAllClick))
      }
    } else {
      titleView.visibility = View.GONE
      seeAllView.visibility = View.GONE
    }
  }

  /**
   * The see-all link under the name the own accounts' preview calls it by: its text, shown (with
   * its click) only when there are more rows than the preview holds.
   */
  fun setupShowMore(showMoreTextResId: Int, onShowMoreClick: (() -> Unit)? = null) {
    (seeAllView as? TextView)?.setText(showMoreTextResId)
    seeAllView.visibility = if (onShowMoreClick != null) View.VISIBLE else View.GONE
    // The no-argument callback is adapted to the view-taking listener by ignoring the clicked
    // view.
    onShowMoreClick?.let { click -> seeAllView.setOnClickListener(SeeAllClickListener { click() }) }
  }

  class SeeAllClickListener(
    private val onSeeAllClick: (View) -> Unit
  ) : DebouncedClickListener() {
    override fun onDebouncedClick(v: View) {
      onSeeAllClick(v)
    }
  }
}

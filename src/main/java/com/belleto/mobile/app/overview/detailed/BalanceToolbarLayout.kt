/*
 * Fades and shifts the balance list and pins the toolbar as the parent AppBarLayout collapses,
 * listening to the app bar's offset once attached. The last offset is kept in scrollOffset and
 * saved with the view state. On restore it is fed back to the app bar's behavior as a nested
 * pre-scroll so the bar returns to the same collapse.
 */
package com.belleto.mobile.app.overview.detailed

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import app.loading.bindView
import com.google.android.material.appbar.AppBarLayout
import overview.R
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

class BalanceToolbarLayout @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle), AppBarLayout.OnOffsetChangedListener {

  private val toolbar by bindView<Toolbar>(R.id.toolbar)
  private val balanceList by bindView<View>(R.id.balanceList)
  private var scrollOffset = 0

  override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {

    // Equal offsets are skipped, including a first offset of 0, since scrollOffset starts at 0.
    if (scrollOffset == verticalOffset) {
      return
    }
    scrollOffset = verticalOffset

    val collapsedRange = toolbar.measuredHeight
    val range = appBarLayout.measuredHeight - collapsedRange
    // Example: a 56px toolbar and a 256px app bar give a range of 200. An offset of -50 gives
    // progress 0.25, a toolbar top margin of 50, a list alpha of 1 - 0.25 - 0.2 = 0.55 and a list
    // top margin of 60.
    val collapseProgress = min(abs(verticalOffset.toFloat() / range), 1F)

    (toolbar.layoutParams as ViewGroup.MarginLayoutParams).let {
      it.topMargin = -verticalOffset
      toolbar.layoutParams = it
    }

    // Alpha falls 1.8 times as fast as progress, reaches 0 at about 56% collapse and is held at 0
    // beyond that.
    balanceList.alpha = max(1F - collapseProgress - (collapseProgress * 0.8F), 0F)

    (balanceList.layoutParams as ViewGroup.MarginLayoutParams).let {
      it.topMargin = (-verticalOffset * 1.2F).toInt()
      balanceList.layoutParams = it
    }
  }

  override fun onAttachedToWindow() {
    super.onAttachedToWindow()

    val parent = parent
    if (parent is AppBarLayout) {
      parent.addOnOffsetChangedListener(this)
    }
  }

  override fun onRestoreInstanceState(state: Parcelable?) {
    if (state is SavedState) {
      super.onRestoreInstanceState(state.superState)

      val parent = parent

      if (parent is AppBarLayout) {
        ((parent.layoutParams as? CoordinatorLayout.LayoutParams)?.behavior as? AppBarLayout.Behavior)?.let {
          val coordinator = parent.parent as CoordinatorLayout

          // The offset is negative when collapsed, so negating it gives a positive dy that scrolls
          // the app bar up by the saved amount; this needs the app bar's parent to be a
          // CoordinatorLayout.
          it.onNestedPreScroll(
            coordinator,
            parent,
            this,
            0,
            -state.verticalOffset,
            IntArray(2),
            0
          )
        }
      }
    } else {
      super.onRestoreInstanceState(state)
    }
  }

  override fun onSaveInstanceState(): Parcelable {
    return SavedState(
      super.onSaveInstanceState(),
      scrollOffset
    )
  }

  internal class SavedState(
    val superState: Parcelable?,
    val verticalOffset: Int
  ) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
      out.writeParcelable(superState, flags)
      out.writeInt(verticalOffset)
    }

    companion object {

      @JvmField
      val CREATOR = object : Parcelable.Creator<SavedState> {
        override fun createFromParcel(parcel: Parcel): SavedState {
          return SavedState(
            parcel.readParcelable(SavedState::class.java.classLoader),
            parcel.readInt()
          )
        }

        override fun newArray(size: Int): Array<SavedState?> = arrayOfNulls(size)
      }
    }
  }
}

/*
 * A constraint layout that keeps the clear button's visibility across instance-state save and
 * restore. onSaveInstanceState wraps the parent's state and that visibility in SavedState, and
 * onRestoreInstanceState unwraps it, handing the inner state to the parent before applying the
 * visibility. SavedState writes the parent state and then the int, and its parcel constructor
 * reads them back in that same order.
 */
package com.belleto.mobile.app.transfer.search

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.view.View
import app.loading.bindView
import app.transfer2.R
import com.belleto.mobile.core.ui.widget.FitSystemWindowsConstraintLayout

class TransferSearchLayout @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : FitSystemWindowsConstraintLayout(context, attrs, defStyleAttr) {

  private val clearBtn by bindView<View>(R.id.clearBtn)

  override fun onRestoreInstanceState(parcelable: Parcelable?) {
    val savedState = parcelable as? SavedState
    // Any other state goes to the parent unchanged, and the clear button keeps its current
    // visibility.
    if (savedState == null) {
      super.onRestoreInstanceState(parcelable)
      return
    }
    // The parent gets back exactly the state it produced in onSaveInstanceState, not the wrapper.
    super.onRestoreInstanceState(savedState.superState)
    clearBtn.visibility = savedState.visibility
  }

  override fun onSaveInstanceState(): Parcelable =
    SavedState(super.onSaveInstanceState(), clearBtn.visibility)

  // Keeps the clear button's visibility together with the parent's state.
  class SavedState : Parcelable {

    constructor(superState: Parcelable?, visibility: Int) {
      this.superState = superState
      this.visibility = visibility
    }

    private constructor(parcel: Parcel) {
      // The read order must match writeToParcel: the parcelable first, then the int.
      superState = parcel.readParcelable(SavedState::class.java.classLoader)
      visibility = parcel.readInt()
    }

    val superState: Parcelable?
    val visibility: Int

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, i: Int) {
      out.writeParcelable(superState, i)
      out.writeInt(visibility)
    }

    companion object {
      @JvmField
      val CREATOR = object : Parcelable.Creator<SavedState> {
        override fun createFromParcel(parcel: Parcel): SavedState = SavedState(parcel)
        override fun newArray(size: Int): Array<SavedState?> = arrayOfNulls(size)
      }
    }
  }
}

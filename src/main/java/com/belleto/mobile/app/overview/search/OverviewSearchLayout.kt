/*
 * Keeps the clear button's visibility across a save and restore of instance state.
 * onSaveInstanceState wraps the parent's state and the button's visibility in a SavedState, and
 * onRestoreInstanceState unwraps it. The parent gets its inner state back, and the visibility is
 * then applied again. SavedState writes the parent state first and the int second, and its creator
 * reads them back in that same order.
 */
package com.belleto.mobile.app.overview.search

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.view.View
import app.loading.bindView
import com.belleto.mobile.core.ui.widget.FitSystemWindowsConstraintLayout
import overview.R

class OverviewSearchLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
): FitSystemWindowsConstraintLayout(context, attrs, defStyleAttr) {

    private val clearBtn: View by bindView(R.id.clear_btn)

    override fun onRestoreInstanceState(state: Parcelable?) {
        // Any other state, null included, goes to the parent unchanged and the button keeps its
        // current visibility.
        if (state !is SavedState) {
            super.onRestoreInstanceState(state)
            return
        }
        // The parent only ever sees its own inner state, never the wrapper.
        super.onRestoreInstanceState(state.superState)
        clearBtn.visibility = state.visibility
    }

    override fun onSaveInstanceState(): Parcelable? {
        return SavedState(super.onSaveInstanceState(), clearBtn.visibility)
    }

    class SavedState(val superState: Parcelable?, val visibility: Int) : Parcelable {

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeParcelable(superState, flags)
            out.writeInt(visibility)
        }

        override fun describeContents(): Int {
            return 0
        }

        private class SavedStateCreator : Parcelable.Creator<SavedState> {

            override fun createFromParcel(parcel: Parcel): SavedState {
                // Reads must follow writeToParcel's order: parcelable first, then the int.
                val superState = parcel.readParcelable<Parcelable>(SavedState::class.java.classLoader)
                val visibility = parcel.readInt()
                return SavedState(superState, visibility)
            }

            override fun newArray(size: Int): Array<SavedState?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<SavedState> = SavedStateCreator()
        }
    }
}

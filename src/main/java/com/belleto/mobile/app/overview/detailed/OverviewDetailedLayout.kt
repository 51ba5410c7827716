/*
 * Keeps the toolbar's title and subtitle across state save and restore. The superclass state is
 * wrapped together with both texts, and on restore the toolbar is tagged and its texts are set
 * back.
 */
package com.belleto.mobile.app.overview.detailed

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import android.util.AttributeSet
import androidx.appcompat.widget.Toolbar
import app.loading.bindView
import com.belleto.mobile.core.ui.widget.FitSystemWindowsConstraintLayout
import overview.R

class OverviewDetailedLayout @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyle: Int = 0
) : FitSystemWindowsConstraintLayout(context, attrs, defStyle) {

  private val toolbar by bindView<Toolbar>(R.id.toolbar)

  override fun onRestoreInstanceState(state: Parcelable?) {
    if (state is SavedState) {
      super.onRestoreInstanceState(state.superState)

      toolbar.tag = "restored_from_state"
      toolbar.title = state.title
      toolbar.subtitle = state.subtitle
    } else {
      super.onRestoreInstanceState(state)
    }
  }

  /**
   * Texts are read from the toolbar at save time, so whatever it shows then, including null, is
   * what restore puts back.
   */
  override fun onSaveInstanceState(): Parcelable {
    return SavedState(
      super.onSaveInstanceState(),
      toolbar.title,
      toolbar.subtitle
    )
  }

  internal class SavedState(
    val superState: Parcelable?,
    val title: CharSequence?,
    val subtitle: CharSequence?
  ) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
      out.writeParcelable(superState, flags)
      // TextUtils writes the CharSequence with its spans and handles null, so styled or missing
      // titles survive; both are read back with CHAR_SEQUENCE_CREATOR in the same order.
      TextUtils.writeToParcel(title, out, flags)
      TextUtils.writeToParcel(subtitle, out, flags)
    }

    companion object {

      @JvmField
      val CREATOR = object : Parcelable.Creator<SavedState> {

        override fun createFromParcel(parcel: Parcel): SavedState {
          return SavedState(
            parcel.readParcelable(SavedState::class.java.classLoader),
            TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel),
            TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel)
          )
        }

        override fun newArray(size: Int): Array<SavedState?> = arrayOfNulls(size)
      }
    }
  }
}

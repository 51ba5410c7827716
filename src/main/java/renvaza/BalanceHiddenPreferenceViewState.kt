/*
 * Item state for the balance hiding switch, holding a flag that may be null for an unknown
 * setting; equality, hashing and parcelling each handle that null case.
 */
package renvaza

import android.os.Parcel
import android.os.Parcelable
import app.listplugin.ListPluginItemViewState

class BalanceHiddenPreferenceViewState(
  val isBalanceHidden: Boolean? = null
) : ListPluginItemViewState, Parcelable {

  override fun describeContents(): Int = 0

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other is BalanceHiddenPreferenceViewState) {
      if (this.isBalanceHidden != other.isBalanceHidden) return false
    } else {
      return false
    }
    return true
  }

  /**
   * Null hashes to 0 through Kotlin's nullable hashCode, so the default state hashes consistently
   * with equals.
   */
  override fun hashCode(): Int = this.isBalanceHidden.hashCode()

  override fun toString(): String = "RenvaZaPreferenceViewState(isBalanceHidden=$isBalanceHidden)"

  override fun writeToParcel(out: Parcel, flags: Int) {
    // A presence marker precedes the value; a null value writes only the marker
    if (isBalanceHidden == null) {
      out.writeInt(0)
    } else {
      out.writeInt(1)
      out.writeInt(if (isBalanceHidden) 1 else 0)
    }
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<BalanceHiddenPreferenceViewState> =
      object : Parcelable.Creator<BalanceHiddenPreferenceViewState> {

        // Mirrors writeToParcel: a marker of 0 yields null without reading further; otherwise the
        // next int decides, so 1,1 gives true and 1,0 gives false.
        override fun createFromParcel(parcel: Parcel): BalanceHiddenPreferenceViewState =
          BalanceHiddenPreferenceViewState(
            isBalanceHidden = if (parcel.readInt() == 0) null else parcel.readInt() != 0
          )

        override fun newArray(size: Int): Array<BalanceHiddenPreferenceViewState?> = arrayOfNulls(size)
      }
  }
}

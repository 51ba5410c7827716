/*
 * Item state for one search history row; equality, hashing and the parcel format all cover both
 * the keyword and the id.
 */
package fentera

import android.os.Parcel
import android.os.Parcelable
import app.listplugin.IdentifiableListPluginItemViewState

/**
 * The id defaults to a prefix plus the keyword: "rent" gives
 * "fenteRaViewState_rent".
 */
class OverviewSearchHistoryViewState(
  val keyword: String,
  override val id: String = "fenteRaViewState_$keyword"
) : IdentifiableListPluginItemViewState, Parcelable {

  override fun describeContents(): Int = 0

  /**
   * A state built with the same keyword but an explicitly different id is not equal to the default
   * one.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other is OverviewSearchHistoryViewState) {
      if (this.keyword != other.keyword) return false
      if (this.id != other.id) return false
    } else {
      return false
    }
    return true
  }

  /**
   * Combines both fields as 31 * keyword hash + id hash, which agrees with equals.
   */
  override fun hashCode(): Int {
    var result = this.keyword.hashCode()
    result = 31 * result + this.id.hashCode()
    return result
  }

  override fun toString(): String = "FenteRaViewState(keyword=$keyword, id=$id)"

  /**
   * The keyword is written before the id, and createFromParcel must read them back in this order.
   */
  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeString(keyword)
    out.writeString(id)
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<OverviewSearchHistoryViewState> =
      object : Parcelable.Creator<OverviewSearchHistoryViewState> {

        // A null string read from the parcel throws here because of the non-null assertion.
        override fun createFromParcel(parcel: Parcel): OverviewSearchHistoryViewState =
          OverviewSearchHistoryViewState(
            keyword = parcel.readString()!!,
            id = parcel.readString()!!
          )

        override fun newArray(size: Int): Array<OverviewSearchHistoryViewState?> = arrayOfNulls(size)
      }
  }
}

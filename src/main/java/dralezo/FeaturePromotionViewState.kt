/*
 * Parcelable list item state for one feature promotion, with Strings for id and featureKey and
 * Ints for title, titleIcon, description and action. writeToParcel and createFromParcel must keep
 * the same field order, because a Parcel is read back by position.
 */
package dralezo

import android.os.Parcel
import android.os.Parcelable
import app.listplugin.IdentifiableListPluginItemViewState

data class FeaturePromotionViewState(
    override val id: String,
    val featureKey: String,
    val title: Int,
    val titleIcon: Int?,
    val description: Int,
    val action: Int
) : IdentifiableListPluginItemViewState {

  override fun describeContents(): Int = 0

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.run {
      writeString(id)
      writeString(featureKey)
      writeInt(title)
      // presence flag, followed by the value when present
      if (titleIcon == null) {
        writeInt(0)
      } else {
        writeInt(1)
        writeInt(titleIcon)
      }
      writeInt(description)
      writeInt(action)
    }
  }

  companion object CREATOR : Parcelable.Creator<FeaturePromotionViewState> {
    /**
     * Mirrors writeToParcel: a 0 flag means null and no value is read, while flag 1 then 5 gives
     * titleIcon 5. The !! throws if a string was written as null.
     */
    override fun createFromParcel(parcel: Parcel) =
        FeaturePromotionViewState(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            parcel.readInt(),
            parcel.readInt()
        )

    override fun newArray(size: Int): Array<FeaturePromotionViewState?> =
        arrayOfNulls(size)
  }
}

/*
 * Holds an alias account name and phone number, with Parcelable written out by hand so instances
 * can be written to and rebuilt from a Parcel.
 */
package app.factories.presentation

import android.os.Parcel
import android.os.Parcelable

data class ServicesPaymentAliasData(
  val accountName: String,
  val phoneNumber: String
) : Parcelable {

  override fun describeContents(): Int = 0

  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeString(accountName)
    out.writeString(phoneNumber)
  }

  companion object {

    @JvmField
    val CREATOR: Parcelable.Creator<ServicesPaymentAliasData> = object : Parcelable.Creator<ServicesPaymentAliasData> {
      override fun createFromParcel(parcel: Parcel): ServicesPaymentAliasData {
        // Strings are read in the same order writeToParcel wrote them, and each cast throws if the
        // string read is null.
        return ServicesPaymentAliasData(
            parcel.readString() as String,
            parcel.readString() as String
        )
      }

      override fun newArray(size: Int): Array<ServicesPaymentAliasData?> {
        return arrayOfNulls(size)
      }
    }
  }
}

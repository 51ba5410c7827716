/*
 * Holds the label text of one offer action and parcels it as a single string.
 */
package app.wiring.network

import android.os.Parcel
import android.os.Parcelable

data class TopOfferAction(val text: String) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(text)
    }

    companion object CREATOR : Parcelable.Creator<TopOfferAction> {

        /**
         * Reads back the one string that writeToParcel wrote; a null string fails with a
         * null-pointer exception.
         */
        override fun createFromParcel(source: Parcel): TopOfferAction = TopOfferAction(
            text = source.readString()!!
        )

        override fun newArray(size: Int): Array<TopOfferAction?> = arrayOfNulls(size)
    }
}

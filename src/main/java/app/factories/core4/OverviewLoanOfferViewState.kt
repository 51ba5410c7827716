/*
 * Holds one loan offer list item and parcels it by hand. The id defaults to "overviewLoanOffer."
 * followed by the amount's string form. For example, an amount of 1500.00 gives
 * "overviewLoanOffer.1500.00", so two offers with equal amounts and equal scale share an id.
 */
package app.factories.core4

import android.os.Parcel
import android.os.Parcelable
import app.listplugin.IdentifiableListPluginItemViewState
import java.math.BigDecimal

data class OverviewLoanOfferViewState(
	val amount: BigDecimal,
	override val id: String = "overviewLoanOffer.$amount"
) : IdentifiableListPluginItemViewState {

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<OverviewLoanOfferViewState> = object : Parcelable.Creator<OverviewLoanOfferViewState> {
			// Fields are read in the order writeToParcel writes them: amount first, then id.
			// Changing either side alone breaks unparcelling.
			override fun createFromParcel(source: Parcel) = OverviewLoanOfferViewState(
				amount = source.readSerializable() as BigDecimal,
				id = source.readString()!!
			)

			override fun newArray(size: Int) = arrayOfNulls<OverviewLoanOfferViewState>(size)
		}
	}

	override fun describeContents() = 0

	override fun writeToParcel(out: Parcel, flags: Int) = out.run {
		writeSerializable(amount)
		writeString(id)
	}
}

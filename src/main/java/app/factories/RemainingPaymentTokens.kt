/*
 * Holds a token count and three flags and carries them across Android components through Parcel.
 * writeToParcel and CREATOR.createFromParcel must keep the same field order: the Int count, then
 * isInitialized, isCountSpecified and isCriticallyLow, each written as an Int. Equality and
 * hashing compare all four fields.
 */
package app.factories

import android.os.Parcel
import android.os.Parcelable

class RemainingPaymentTokens(
		val count: Int,
		val isInitialized: Boolean,
		val isCountSpecified: Boolean,
		val isCriticallyLow: Boolean
) : Parcelable {
	override fun describeContents(): Int {
		return 0
	}

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is RemainingPaymentTokens) return false

		if (count != other.count) return false
		if (isInitialized != other.isInitialized) return false
		if (isCountSpecified != other.isCountSpecified) return false
		if (isCriticallyLow != other.isCriticallyLow) return false

		return true
	}

	override fun hashCode(): Int {
		var result = count
		// Each Boolean folds in as 1 or 0. For example, count 5 with all flags true gives
		// 5*31+1=156, then 156*31+1=4837, then 4837*31+1=149948.
		result = 31 * result + if (isInitialized) 1 else 0
		result = 31 * result + if (isCountSpecified) 1 else 0
		result = 31 * result + if (isCriticallyLow) 1 else 0
		return result
	}

	override fun toString(): String {
		return "RemainingPaymentTokens(count=$count, isInitialized=$isInitialized, isCountSpecified=$isCountSpecified, isCriticallyLow=$isCriticallyLow)"
	}

	override fun writeToParcel(out: Parcel, flags: Int) {
		out.writeInt(count)
		// Parcel has no plain Boolean write here, so true is written as 1 and false as 0.
		out.writeInt(if (isInitialized) 1 else 0)
		out.writeInt(if (isCountSpecified) 1 else 0)
		out.writeInt(if (isCriticallyLow) 1 else 0)
	}

	companion object CREATOR : Parcelable.Creator<RemainingPaymentTokens> {
		override fun createFromParcel(parcel: Parcel): RemainingPaymentTokens {
			with(parcel) {
				val count = readInt()
				// Any non-zero Int reads back as true, so only 0 gives false.
				val isInitialized = readInt() != 0
				val isCountSpecified = readInt() != 0
				val isCriticallyLow = readInt() != 0
				return RemainingPaymentTokens(count, isInitialized, isCountSpecified, isCriticallyLow)
			}
		}

		override fun newArray(size: Int): Array<RemainingPaymentTokens?> {
			return arrayOfNulls(size)
		}
	}
}

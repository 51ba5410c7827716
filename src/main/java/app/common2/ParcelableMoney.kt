/*
 * Money implementation that can be written to a Parcel. The amount is written as a serialized
 * BigDecimal and the currency as a string, and CREATOR reads them back in that order. Ordering is
 * delegated to Money.MoneyOrdering, while equality and hashing use the amount and currency fields
 * directly.
 */
package app.common2

import android.os.Parcel
import android.os.Parcelable
import app.domain.Money
import app.locale.Currency2
import java.math.BigDecimal

class ParcelableMoney(override val amount: BigDecimal, override val currency: String) : Parcelable,
    Money {

    override fun compareTo(other: Money): Int = Money.MoneyOrdering.compare(this, other)

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        if (other !is ParcelableMoney) {
            return false
        }

        // BigDecimal.equals includes the scale, so amounts of 1.0 and 1.00 in the same currency
        // are unequal here even if the ordering ranks them the same.
        if (amount != other.amount) {
            return false
        }

        if (currency != other.currency) {
            return false
        }

        return true
    }

    override fun hashCode(): Int {
        return 31 * amount.hashCode() + currency.hashCode()
    }

    override fun toString(): String {
        return "ParcelableMoney(amount=$amount, currency=$currency)"
    }

    override fun writeToParcel(
        out: Parcel,
        flags: Int
    ) {
        // The write order must match the read order in createFromParcel.
        out.writeSerializable(amount)
        out.writeString(currency)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ParcelableMoney> = object : Parcelable.Creator<ParcelableMoney> {
            override fun createFromParcel(parcel: Parcel): ParcelableMoney {
                // The !! throws if the parcel holds a null currency string.
                return ParcelableMoney(parcel.readSerializable() as BigDecimal, parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<ParcelableMoney?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * zero() returns this one shared EUR instance on every call.
         */
        private val ZERO = ParcelableMoney(BigDecimal.ZERO, currency = Currency2.EUR.name)

        fun zero(): ParcelableMoney {
            return ZERO
        }
    }
}

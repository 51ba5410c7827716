/*
 * Describes how much a top-up moves: a fixed sum in a currency, a whole-number percent, or no
 * amount. Each variant is parcelable through a writer and a matching private creator that reads
 * fields in the same order.
 */
package overview.saving.topup

import android.os.Parcel
import android.os.Parcelable
import app.domain.Money
import java.math.BigDecimal

sealed class TopUpAmount: Parcelable {

    /**
     * Data-class equality compares amount with BigDecimal.equals, which counts scale, so 1.0 and
     * 1.00 are unequal; ordering goes through compareTo instead.
     */
    data class FixedAmount(
        override val amount: BigDecimal,
        override val currency: String
    ): TopUpAmount(), Money {

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<FixedAmount> = FixedAmountCreator()
        }

        private class FixedAmountCreator : Parcelable.Creator<FixedAmount> {

            /**
             * Reads the amount as a Serializable and then the currency, matching the order used by
             * writeToParcel.
             */
            override fun createFromParcel(parcel: Parcel): FixedAmount =
                FixedAmount(parcel.readSerializable() as BigDecimal, parcel.readString()!!)

            override fun newArray(i: Int) =
                arrayOfNulls<FixedAmount?>(i)

        }

        override fun describeContents() = 0

        /**
         * Ordering against any Money value is left to Money.MoneyOrdering.
         */
        override fun compareTo(other: Money): Int = Money.MoneyOrdering.compare(this, other)

        override fun writeToParcel(out: Parcel, i: Int) {
            out.writeSerializable(amount)
            out.writeString(currency)
        }
    }

    data class Percent(
        val percent: Int
    ): TopUpAmount() {

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Percent> = PercentAmountCreator()
        }

        override fun describeContents() = 0

        override fun writeToParcel(out: Parcel, i: Int) {
            out.writeInt(percent)
        }

        private class PercentAmountCreator : Parcelable.Creator<Percent> {

            override fun createFromParcel(parcel: Parcel): Percent =
                Percent(parcel.readInt())

            override fun newArray(i: Int) =
                arrayOfNulls<Percent?>(i)

        }

    }

    /**
     * A singleton with no fields; it still writes one int so that its parcel has content the
     * creator can consume.
     */
    object NoAmount : TopUpAmount() {

        @JvmField
        val CREATOR: Parcelable.Creator<NoAmount> = NoAmountCreator()

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, i: Int) {
            out.writeInt(1)
        }

        private class NoAmountCreator: Parcelable.Creator<NoAmount> {

            override fun createFromParcel(parcelIn: Parcel): NoAmount {
                // The int is read and ignored so that later reads from the same parcel start after
                // it; the singleton is returned whatever value was read.
                parcelIn.readInt()
                return NoAmount
            }

            override fun newArray(size: Int) =
                arrayOfNulls<NoAmount?>(size)

        }
    }

}

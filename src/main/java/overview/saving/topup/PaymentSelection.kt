/*
 * Models the entries of a payment picker as parcelable values: an existing standing order
 * (RegularPayment) or an entry for adding a new one (AddNewPayment). Each variant writes its
 * fields to a Parcel in a fixed order, and its private creator reads them back in that same order,
 * so the writer and the creator must change together. The shared id is what the id-based
 * comparator in TopUpMapper compares.
 */
package overview.saving.topup

import android.os.Parcel
import android.os.Parcelable
import org.threeten.bp.LocalDate as CalendarDate
import com.belleto.mobile.business.overview.saving.topup.StandingOrderFrequency

sealed class PaymentSelection: Parcelable {
    abstract val id: String

    /**
     * The id defaults to the standing order id as decimal text, so standingOrderId 42 gives id
     * "42".
     */
    data class RegularPayment(
        val standingOrderId: Long,
        val amount: TopUpAmount,
        val firstPaymentDate: CalendarDate,
        val frequency: StandingOrderFrequency,
        override val id: String = standingOrderId.toString()
    ) : PaymentSelection() {

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<RegularPayment> = RegularPaymentCreator()
        }

        override fun describeContents() = 0

        override fun writeToParcel(out: Parcel, i: Int) {
            out.writeLong(standingOrderId)
            out.writeParcelable(amount, i)
            out.writeSerializable(firstPaymentDate)
            // The frequency travels as its enum constant name and is restored with valueOf, which
            // throws IllegalArgumentException for a name the enum does not contain.
            out.writeString(frequency.name)
            out.writeString(id)
        }

        private class RegularPaymentCreator : Parcelable.Creator<RegularPayment> {

            override fun createFromParcel(parcelIn: Parcel): RegularPayment {
                // Reads a long, a parcelable, a serializable and two strings, in the order
                // writeToParcel wrote them; any null string or amount makes the !! throw.
                return RegularPayment(
                    parcelIn.readLong(),
                    parcelIn.readParcelable<TopUpAmount>(RegularPayment::class.java.classLoader)!!,
                    parcelIn.readSerializable() as CalendarDate,
                    StandingOrderFrequency.valueOf(parcelIn.readString()!!),
                    parcelIn.readString()!!
                )
            }

            override fun newArray(size: Int) =
                arrayOfNulls<RegularPayment?>(size)

        }
    }

    /**
     * The only state is the id, which defaults to a fixed literal, so every default instance is
     * equal to every other.
     */
    data class AddNewPayment(
        override val id: String = "addNewPayment"
    ) : PaymentSelection() {

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<AddNewPayment> = AddNewPaymentCreator()
        }

        override fun describeContents() = 0

        override fun writeToParcel(out: Parcel, i: Int) {
            out.writeString(id)
        }

        private class AddNewPaymentCreator : Parcelable.Creator<AddNewPayment> {

            override fun createFromParcel(parcelIn: Parcel): AddNewPayment {
               return AddNewPayment(parcelIn.readString()!!)
            }

            override fun newArray(size: Int) =
                arrayOfNulls<AddNewPayment?>(size)

        }
    }
}

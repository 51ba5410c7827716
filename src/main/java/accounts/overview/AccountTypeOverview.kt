/*
 * A closed set of three account-type payloads (regular, credit and savings), each a Parcelable
 * value class with hand-written parceling, equality, hashing and text form. In each subclass,
 * writeToParcel writes the fields in a fixed order and the matching Creator reads them back in
 * exactly that order. Adding or reordering a field therefore means changing both sides together,
 * or every later read shifts. Because the base class is sealed, a `when` over it can be
 * exhaustive, as the view-type mapping in AccountsAdapter is.
 */
package accounts.overview

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal

sealed class AccountTypeOverview : Parcelable {

  class RegularOverview(val hasOtherCurrencies: Boolean) : AccountTypeOverview() {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
      // The boolean travels as an int; createFromParcel treats any nonzero value as true, so 1
      // reads back as true and 0 as false.
      out.writeInt(if (hasOtherCurrencies) 1 else 0)
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is RegularOverview) return false
      return hasOtherCurrencies == other.hasOtherCurrencies
    }

    /**
     * Agrees with equals: true hashes to 1 and false to 0, so equal instances always share a hash.
     */
    override fun hashCode(): Int = if (hasOtherCurrencies) 1 else 0

    override fun toString(): String =
        "RegularOverview(" +
            "hasOtherCurrencies=$hasOtherCurrencies" +
            ")"

    private class RegularOverviewCreator : Parcelable.Creator<RegularOverview> {

      /**
       * Reads the single int that writeToParcel wrote; the parcel holds nothing else for this
       * type.
       */
      override fun createFromParcel(source: Parcel): RegularOverview = RegularOverview(
          source.readInt() != 0
      )

      override fun newArray(size: Int): Array<out RegularOverview?> = arrayOfNulls(size)
    }

    companion object {

      @JvmField
      val CREATOR: Parcelable.Creator<RegularOverview> = RegularOverviewCreator()
    }
  }

  class CreditOverview(val credit: BigDecimal, val currency: String) : AccountTypeOverview() {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
      // The BigDecimal goes through Java serialization; createFromParcel casts it straight back to
      // a non-null BigDecimal.
      out.writeSerializable(credit)
      out.writeString(currency)
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is CreditOverview) return false
      if (credit != other.credit) return false
      if (currency != other.currency) return false
      return true
    }

    override fun hashCode(): Int {
      var result = credit.hashCode()
      result = 31 * result + currency.hashCode()
      return result
    }

    override fun toString(): String =
        "CreditOverview(" +
            "credit=$credit, " +
            "currency=$currency" +
            ")"

    private class CreditOverviewCreator : Parcelable.Creator<CreditOverview> {

      /**
       * Reads in write order, credit then currency; the !! throws if the parcel holds a null
       * string at that position.
       */
      override fun createFromParcel(source: Parcel): CreditOverview = CreditOverview(
          source.readSerializable() as BigDecimal,
          source.readString()!!
      )

      override fun newArray(size: Int): Array<out CreditOverview?> = arrayOfNulls(size)
    }

    companion object {

      @JvmField
      val CREATOR: Parcelable.Creator<CreditOverview> = CreditOverviewCreator()
    }
  }

  /**
   * Every field is nullable; equals compares nulls as ordinary values, and hashCode counts each
   * null as 0.
   */
  class SavingsOverview(
    val savingsGoal: BigDecimal?,
    val currency: String?,
    val savingsFulfillmentPercentage: Int?,
    val imageUri: Uri?
  ) : AccountTypeOverview() {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
      out.writeSerializable(savingsGoal)
      out.writeString(currency)
      // A leading flag marks whether the percentage is present.
      if (savingsFulfillmentPercentage == null) {
        // A null percentage writes only this 0 flag and no value int.
        out.writeInt(0)
      } else {
        // A present value writes two ints, so 75 is written as 1 then 75.
        out.writeInt(1)
        out.writeInt(savingsFulfillmentPercentage)
      }
      // The Uri uses its own Parcelable form and is read back with SavingsOverview's class loader.
      out.writeParcelable(imageUri, flags)
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is SavingsOverview) return false
      if (savingsGoal != other.savingsGoal) return false
      if (currency != other.currency) return false
      if (savingsFulfillmentPercentage != other.savingsFulfillmentPercentage) return false
      if (imageUri != other.imageUri) return false
      return true
    }

    override fun hashCode(): Int {
      // Null fields add 0 at their step, so two instances that equals treats as equal, nulls
      // included, get the same hash.
      var result = savingsGoal?.hashCode() ?: 0
      result = 31 * result + (currency?.hashCode() ?: 0)
      result = 31 * result + (savingsFulfillmentPercentage?.hashCode() ?: 0)
      result = 31 * result + (imageUri?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String =
        "SavingsOverview(" +
            "savingsGoal=$savingsGoal, " +
            "currency=$currency, " +
            "savingsFulfillmentPercentage=$savingsFulfillmentPercentage, " +
            "imageUri=$imageUri" +
            ")"

    private class SavingsOverviewCreator : Parcelable.Creator<SavingsOverview> {

      /**
       * Arguments are evaluated in order, which matches the write order. The flag int is read
       * first: 0 gives a null percentage, and any other value means the next int is the
       * percentage, so the pair 1, 75 yields 75.
       */
      override fun createFromParcel(source: Parcel): SavingsOverview =
          SavingsOverview(
              source.readSerializable() as BigDecimal?,
              source.readString(),
              if (source.readInt() == 0) null else source.readInt(),
              source.readParcelable<Uri>(SavingsOverview::class.java.classLoader)
          )

      override fun newArray(size: Int): Array<out SavingsOverview?> = arrayOfNulls(size)
    }

    companion object {

      @JvmField
      val CREATOR: Parcelable.Creator<SavingsOverview> = SavingsOverviewCreator()
    }
  }
}

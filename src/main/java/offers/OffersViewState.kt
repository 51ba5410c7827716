/*
 * Holds the content of one offer card and makes it Parcelable and comparable by value. equals and
 * hashCode use all seven properties, so two states with the same id but different text are
 * unequal. writeToParcel and CREATOR.createFromParcel must keep one field order: id, header, body,
 * disclaimer, then each action as an int presence flag followed by its data.
 */
package offers

import android.os.Parcel
import android.os.Parcelable
import app.listplugin.IdentifiableListPluginItemViewState

class OffersViewState(
    override val id: String,

    val header: String,
    val body: String?,
    val disclaimer: String?,

    val positiveAction: OfferAction?,
    val negativeAction: OfferAction?,
    val neutralAction: OfferAction?
) : IdentifiableListPluginItemViewState {
    /**
     * 0 means the parcel holds no file descriptors or other special objects.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OffersViewState) return false

        if (id != other.id) return false
        if (header != other.header) return false
        if (body != other.body) return false
        if (disclaimer != other.disclaimer) return false
        if (positiveAction != other.positiveAction) return false
        if (negativeAction != other.negativeAction) return false
        if (neutralAction != other.neutralAction) return false

        return true
    }

    /**
     * Combines the same seven fields as equals using the 31 multiplier, with null counted as 0, so
     * equal states get equal hashes. Int overflow simply wraps around.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + header.hashCode()
        result = 31 * result + (body?.hashCode() ?: 0)
        result = 31 * result + (disclaimer?.hashCode() ?: 0)
        result = 31 * result + (positiveAction?.hashCode() ?: 0)
        result = 31 * result + (negativeAction?.hashCode() ?: 0)
        result = 31 * result + (neutralAction?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "OffersViewState(id=$id, header=$header, body=$body, disclaimer=$disclaimer, positiveAction=$positiveAction, negativeAction=$negativeAction, neutralAction=$neutralAction)"
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)

        out.writeString(header)
        out.writeString(body)
        out.writeString(disclaimer)

        // Flag 1 means action data follows and 0 means nothing follows; the reader checks the same
        // flag before reading.
        if (positiveAction == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            positiveAction.writeToParcel(out, flags)
        }

        if (negativeAction == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            negativeAction.writeToParcel(out, flags)
        }

        if (neutralAction == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            neutralAction.writeToParcel(out, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OffersViewState> = object : Parcelable.Creator<OffersViewState> {
            override fun createFromParcel(parcel: Parcel): OffersViewState {
                // id and header are read with !!, so a null string in either place throws. Each
                // present action is rebuilt from a single string, so OfferAction.writeToParcel
                // must write exactly one string, or every later field would be read out of place.
                return OffersViewState(
                    parcel.readString()!!,

                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString(),

                    if (parcel.readInt() == 0) null else OfferAction(parcel.readString()!!),
                    if (parcel.readInt() == 0) null else OfferAction(parcel.readString()!!),
                    if (parcel.readInt() == 0) null else OfferAction(parcel.readString()!!)
                )
            }

            // Returns an array of the requested size filled with nulls, as the Parcelable.Creator
            // contract expects.
            override fun newArray(size: Int): Array<OffersViewState?> {
                return arrayOfNulls(size)
            }
        }
    }
}

/*
 * Describes one top offer list item: its interaction id, which doubles as the item id, its body
 * text and up to three optional actions. Equality, hashing and toString are written out by hand
 * over the same five fields. The state is parceled in a fixed order that the creator must read
 * back identically.
 */
package app.wiring.network

import android.os.Parcel
import android.os.Parcelable
import app.listplugin.IdentifiableListPluginItemViewState

data class TopOffersViewState(
    val interactionId: String,
    val body: String,
    val positiveAction: TopOfferAction?,
    val negativeAction: TopOfferAction?,
    val neutralAction: TopOfferAction?
) : IdentifiableListPluginItemViewState, Parcelable {

    override val id: String
        get() = interactionId

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other === null) return false
        if (this::class != other::class) return false
        other as TopOffersViewState
        if (interactionId != other.interactionId) return false
        if (body != other.body) return false
        if (positiveAction != other.positiveAction) return false
        if (negativeAction != other.negativeAction) return false
        if (neutralAction != other.neutralAction) return false
        return true
    }

    override fun hashCode(): Int {
        // Uses the 31-multiplier pattern over the fields in the same order as equals, with 0 for a
        // null action, so equal states hash alike.
        var result = interactionId.hashCode()
        result = 31 * result + body.hashCode()
        result = 31 * result + (positiveAction?.hashCode() ?: 0)
        result = 31 * result + (negativeAction?.hashCode() ?: 0)
        result = 31 * result + (neutralAction?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String =
        "OverviewTopOffersViewState(id=$id, body=$body, positiveAction=$positiveAction" +
            ", negativeAction=$negativeAction, neutralAction=$neutralAction)"

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(interactionId)
        out.writeString(body)
        // Each optional action is preceded by a 0 or 1 flag. For example, a state with only a
        // neutral action writes the id, the body, 0, 0, 1 and then the neutral text.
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

    override fun describeContents(): Int = 0

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<TopOffersViewState> {
            // Reads the fields in the order writeToParcel wrote them. A flag of 0 gives null and
            // any other value reads a TopOfferAction; a null id or body throws.
            override fun createFromParcel(source: Parcel): TopOffersViewState = TopOffersViewState(
                interactionId = source.readString()!!,
                body = source.readString()!!,
                positiveAction = if (source.readInt() == 0) null else TopOfferAction.CREATOR.createFromParcel(source),
                negativeAction = if (source.readInt() == 0) null else TopOfferAction.CREATOR.createFromParcel(source),
                neutralAction = if (source.readInt() == 0) null else TopOfferAction.CREATOR.createFromParcel(source)
            )

            override fun newArray(size: Int): Array<TopOffersViewState?> = arrayOfNulls(size)
        }
    }
}

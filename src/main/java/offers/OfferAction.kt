/*
 * Parcelable wrapper around one action's text; Parcelize generates the Parcelable code.
 */
package offers

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class OfferAction(val text: String) : Parcelable

/*
 * Models the two list items for predefined payments: a single detailed payment row, and a preview
 * block that holds several rows plus a flag for the see-all control. Both are parcelable and give
 * an id through the list-plugin item interface. Both also write equals and hashCode out by hand
 * over every constructor value.
 */
package app.factory.session

import android.os.Parcelable
import app.listplugin.IdentifiableListPluginItemViewState
import kotlinx.parcelize.Parcelize

sealed class PredefinedPaymentViewState : IdentifiableListPluginItemViewState {

    @Parcelize
    class TransferPredefinedDetailedViewState(
        override val id: String,
        val title: String,
        val subtitle: String,
        val amount: String
    ) : PredefinedPaymentViewState(), Parcelable {
        /**
         * Two rows are equal only if id, title, subtitle and amount all match, so any change in
         * the text makes them differ.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is TransferPredefinedDetailedViewState) return false
            if (id != other.id) return false
            if (title != other.title) return false
            if (subtitle != other.subtitle) return false
            if (amount != other.amount) return false
            return true
        }

        /**
         * Uses the same four fields as equals, so equal rows always hash alike.
         */
        override fun hashCode(): Int {
            var result = id.hashCode()
            result = 31 * result + title.hashCode()
            result = 31 * result + subtitle.hashCode()
            result = 31 * result + amount.hashCode()
            return result
        }

        override fun toString(): String {
            return "VelnoToDetailedViewState(id=$id, title=$title, subtitle=$subtitle, amount=$amount)"
        }
    }

    @Parcelize
    class TransferPredefinedPreviewViewState(
        val items: List<TransferPredefinedDetailedViewState>,
        val hasMoreToShow: Boolean,
        private val viewStateId: String = "velnoToPreviewViewState"
    ) : PredefinedPaymentViewState(), Parcelable {
        override val id: String
            get() = viewStateId

        /**
         * Compares the whole items list element by element, so a change in any nested row makes
         * the preview unequal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is TransferPredefinedPreviewViewState) return false
            if (items != other.items) return false
            if (hasMoreToShow != other.hasMoreToShow) return false
            if (id != other.id) return false
            return true
        }

        override fun hashCode(): Int {
            var result = items.hashCode()
            result = 31 * result + if (hasMoreToShow) 1 else 0
            result = 31 * result + id.hashCode()
            return result
        }

        override fun toString(): String {
            return "VelnoToPreviewViewState(items=$items, hasMoreToShow=$hasMoreToShow, id=$id)"
        }
    }
}

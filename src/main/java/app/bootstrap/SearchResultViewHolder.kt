/*
 * Fills one search row from a SearchResultItem, choosing per subtype which of the avatar, icon,
 * large title, title and subtitle views to show and what they hold. Prediction rows build a styled
 * large title that sets one value in bold inside a localized sentence. The other subtypes set
 * plain text and fixed icons.
 */
package app.bootstrap

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.StyleSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.loading.bindView
import app.main.injection.formatAmountWithCurrency
import app.main.injection.formatTitleAndSubtitle
import app.transfer2.Drawables
import app.transfer2.Ids
import app.transfer2.Strings
import com.belleto.mobile.core.ui.widget.AvatarView
import java.util.UUID

class SearchResultViewHolder constructor(rootView: View): RecyclerView.ViewHolder(rootView) {
    private val avatarView: AvatarView by bindView(Ids.avatar)
    private val iconView: ImageView by bindView(Ids.icon)
    private val largeTitleView: TextView by bindView(Ids.largeTitle)

    private val titleView: TextView by bindView(Ids.title)
    private val subtitleView: TextView by bindView(Ids.subtitle)

    /**
     * The adapter calls this on every bind, and the when covers all five subtypes.
     */
    fun bind(searchResult: SearchResultItem) {
        when(searchResult) {
            is SearchResultItem.Prediction -> {
                iconView.visibility = View.VISIBLE
                largeTitleView.visibility = View.VISIBLE

                val builder = SpannableStringBuilder()
                val amount = searchResult.amount
                // Only the first non-null of amount, recipientName and recipientIban is shown,
                // checked in that order. For example, with amount null and a name set,
                // predictionRecipientNameFormat is used and any IBAN is ignored.
                if(amount != null) {
                    // searchResult is passed as the Money it implements, so the text comes from
                    // its amount and currency.
                    val amountWithCurrency = formatAmountWithCurrency(searchResult)
                    val resources = largeTitleView.resources
                    val resId = Strings.predictionAmountFormat
                    // The text is formatted with a unique placeholder and split on it, so the value can be put in bold where it stood.
                    val placeHolder = UUID.randomUUID().toString()
                    // getString puts the placeholder into the resource's format argument, so
                    // format is the localized sentence with the placeholder in the value's spot.
                    val format = resources.getString(resId, placeHolder)
                    // Each empty piece of the split gets the bold value, and every other piece is
                    // appended as plain text. For a format of placeholder + " sent", the pieces
                    // are "" and " sent", which gives the bold value followed by " sent".
                    format.split(placeHolder).forEach {
                        if(it.isEmpty()) {
                            val boldStyledSpan = StyleSpan(Typeface.BOLD)
                            val start = builder.length
                            builder.append(amountWithCurrency)
                            // Exclusive at both ends, so text later inserted at either edge of the
                            // value stays regular.
                            builder.setSpan(boldStyledSpan, start, builder.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        }
                        else builder.append(it)
                    }
                } else if(searchResult.recipientName != null) {
                    // Uses the same placeholder split as the amount branch, with the recipient
                    // name as the bold value.
                    val recipient = searchResult.recipientName
                    val resources = largeTitleView.resources
                    val resId = Strings.predictionRecipientNameFormat
                    val placeHolder = UUID.randomUUID().toString()
                    val format = resources.getString(resId, placeHolder)
                    format.split(placeHolder).forEach {
                        if(it.isEmpty()) {
                            val boldStyledSpan = StyleSpan(Typeface.BOLD)
                            val start = builder.length
                            builder.append(recipient)
                            builder.setSpan(boldStyledSpan, start, builder.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        }
                        else builder.append(it)
                    }
                } else if(searchResult.recipientIban != null) {
                    // Uses the same scheme again, with the IBAN in bold.
                    val iban = searchResult.recipientIban
                    val resources = largeTitleView.resources
                    val resId = Strings.predictionRecipientIbanFormat
                    val placeHolder = UUID.randomUUID().toString()
                    val format = resources.getString(resId, placeHolder)
                    format.split(placeHolder).forEach {
                        if(it.isEmpty()) {
                            val boldStyledSpan = StyleSpan(Typeface.BOLD)
                            val start = builder.length
                            builder.append(iban)
                            builder.setSpan(boldStyledSpan, start, builder.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        }
                        else builder.append(it)
                    }
                } else {
                    // With no amount, name or IBAN, the title is the plain fallback string and
                    // carries no bold span.
                    builder.append(largeTitleView.resources.getString(Strings.predictionFallback))
                }

                // SpannedString takes an immutable copy of the builder's text and spans for the
                // view.
                largeTitleView.text = SpannedString(builder)
            }
            is SearchResultItem.SearchResult -> {
                avatarView.visibility = View.VISIBLE
                // A null name becomes an empty string for the avatar, while titleView below
                // receives the null itself.
                avatarView.setAvatarName(searchResult.recipientName ?: "")
                titleView.visibility = View.VISIBLE
                titleView.text = searchResult.recipientName
                subtitleView.visibility = View.VISIBLE
                // searchResult is passed as the RecipientAccount it implements through
                // recipientIban and recipientBankName.
                subtitleView.text = formatTitleAndSubtitle(searchResult)
            }
            is SearchResultItem.HistoricalInput -> {
                // Each of the three plain subtypes gives the row a fixed id for its kind, while
                // Prediction and SearchResult leave itemView.id untouched.
                itemView.id = Ids.historicalInputItem
                iconView.visibility = View.VISIBLE
                iconView.setImageResource(Drawables.historicalInputIcon)
                largeTitleView.visibility = View.VISIBLE
                largeTitleView.text = searchResult.input
            }
            is SearchResultItem.PhoneContact -> {
                itemView.id = Ids.phoneContactItem
                iconView.visibility = View.VISIBLE
                iconView.setImageResource(Drawables.phoneContactIcon)
                largeTitleView.visibility = View.VISIBLE
                largeTitleView.text = largeTitleView.resources.getString(Strings.phoneContactTitle)
            }
            is SearchResultItem.PhoneNumberPrediction -> {
                itemView.id = Ids.phoneNumberPredictionItem
                iconView.visibility = View.VISIBLE
                iconView.setImageResource(Drawables.phoneNumberIcon)
                titleView.visibility = View.VISIBLE
                titleView.text = titleView.resources.getString(Strings.phoneNumberPredictionTitle)
                subtitleView.visibility = View.VISIBLE
                // The raw phone number is shown as the subtitle without formatting.
                subtitleView.text = searchResult.phoneNumber
            }
        }
    }
}

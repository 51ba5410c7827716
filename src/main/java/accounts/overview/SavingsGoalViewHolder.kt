/*
 * Fills one account-overview row for a savings account, choosing between two layouts by whether
 * the savings overview has an image URI. The image layout uses the smaller text views, a progress
 * ring set from the fulfillment percentage and a circle-cropped image, while the plain layout uses
 * the larger text views. Both paths then run the shared balance and goal-text steps through the
 * local availableFundsView and savingsGoalView. Clicks on the image and on the goal text each pass
 * account.accountId to clickConsumer through debounced listeners.
 */
package accounts.overview

import accounts.overview.AccountTypeOverview.SavingsOverview
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.widget.TextViewCompat
import app.loading.DebouncedClickListener
import app.loading.bindView
import app.loading.formatAmountWithCurrency
import app.loading.formatDecimal
import coil.load
import coil.transform.CircleCropTransformation
import com.belleto.mobile.app.overview.detailed.SavingsGoalImageWrapperView
import io.reactivex.functions.Consumer
import overview.R
import overview.StringResources

internal class SavingsGoalViewHolder(rootView: View) : OverviewViewHolder(rootView) {

    private val availableFundsTextView: TextView by bindView(R.id.availableFundsTextView)
    private val availableFundsTextViewSmall: TextView by bindView(R.id.availableFundsTextViewSmall)
    private val savingsGoalNoImageGroup: View by bindView(R.id.savingsGoalNoImageGroup)
    private val savingsGoalWithImageGroup: View by bindView(R.id.savingsGoalWithImageGroup)
    private val savingsGoalTextView: TextView by bindView(R.id.savingsGoalTextView)
    private val savingsGoalTextViewSmall: TextView by bindView(R.id.savingsGoalTextViewSmall)
    private val savingsGoalImageBg: SavingsGoalImageWrapperView by bindView(R.id.savingsGoalImageBg)
    private val savingsGoalImage: ImageView by bindView(R.id.savingsGoalImage)

    override fun bind(account: AccountOverview, clickConsumer: Consumer<String>) {
        // The cast throws ClassCastException unless the row is bound with an account whose
        // accountTypeOverview is a SavingsOverview.
        val savingsOverview = account.accountTypeOverview as SavingsOverview
        val clickAction: (View) -> Unit = { clickConsumer.accept(account.accountId) }

        // Each branch below assigns these exactly once, so the later steps write to whichever
        // layout was made visible.
        val availableFundsView: TextView
        val savingsGoalView: TextView

        if (savingsOverview.imageUri != null) {
            savingsGoalWithImageGroup.visibility = View.VISIBLE
            savingsGoalNoImageGroup.visibility = View.GONE

            availableFundsView = availableFundsTextViewSmall
            savingsGoalView = savingsGoalTextViewSmall
            savingsGoalImageBg.setProgress(savingsOverview.savingsFulfillmentPercentage)
            val uri = savingsOverview.imageUri

            savingsGoalImage.load(uri) {
                transformations(CircleCropTransformation())
            }

            savingsGoalImage.setOnClickListener(ImageClickListener(clickAction))
        } else {
            savingsGoalWithImageGroup.visibility = View.GONE
            savingsGoalNoImageGroup.visibility = View.VISIBLE
            availableFundsView = availableFundsTextView
            savingsGoalView = savingsGoalTextView
        }

        // The balance is split into amount and currency by its component order.
        val (availableFundsAmount, currency) = account.balance
        TextViewCompat.setAutoSizeTextTypeWithDefaults(availableFundsView, TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM)
        availableFundsView.text = formatAmountWithCurrency(availableFundsAmount, currency, 0.3f)

        savingsGoalView.visibility = View.VISIBLE
        TextViewCompat.setAutoSizeTextTypeWithDefaults(savingsGoalView, TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM)
        val context = itemView.context
        // A missing goal, currency or percentage gives the not-set text. Otherwise a percentage
        // below 100 gives progress text, and 100 or more gives the reached text. For example, a
        // percentage of 40 passes "40" and the formatted goal, followed by a space and the
        // currency.
        val savingsGoalText: String = when {
            savingsOverview.savingsGoal == null ||
                savingsOverview.currency == null ||
                savingsOverview.savingsFulfillmentPercentage == null -> {
                context.getString(StringResources.SAVINGS_GOAL_NOT_SET)
            }

            savingsOverview.savingsFulfillmentPercentage < 100 -> {
                val percentage = savingsOverview.savingsFulfillmentPercentage.toString()
                val goal = "${savingsOverview.savingsGoal.formatDecimal(false)} ${savingsOverview.currency}"
                context.getString(StringResources.SAVINGS_GOAL_PROGRESS, percentage, goal)
            }

            else -> {
                context.getString(StringResources.SAVINGS_GOAL_REACHED)
            }
        }

        savingsGoalView.text = savingsGoalText
        savingsGoalView.setOnClickListener(TextClickListener(clickAction))
    }

    /**
     * Used for the image, it runs the action for each click that DebouncedClickListener passes on,
     * in the same way TextClickListener does for the goal text.
     */
    class ImageClickListener(private val action: (View) -> Unit) : DebouncedClickListener() {
        override fun onDebouncedClick(v: View) {
            action(v)
        }
    }
}

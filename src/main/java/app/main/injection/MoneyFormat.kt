package app.main.injection

import account.selection.maskIban
import android.text.SpannedString
import app.domain.RecipientAccount as Headed
import app.domain.Money
import domain.AccountStatementTransaction
import app.loading.formatAmountWithCurrency
import app.loading.formatDecimal

val Headed.formatTitleAndSubtitle get() : String {
    val subtitle = heading
    val title = title
    return when {

        // Only the title is masked. The subtitle is appended unchanged.
        title != null && subtitle != null -> title.maskIban() + " - " + subtitle
        title != null -> title.maskIban()
        subtitle != null -> subtitle
        else -> ""
    }
}

fun Money.formatAmount(
    amountFontScale: Float = 0.6F
): SpannedString? {
    val amount = amount
    val currency = currency
    // Needs both amount and currency. Otherwise it returns null rather than a partial result.
    return if (amount != null && currency != null) {
        formatAmountWithCurrency(
            amount,
            currency,
            amountFontScale
        )
    } else {
        null
    }
}

/**
 * Unlike formatAmount, a null currency still gives the amount with a trailing space. A null amount
 * gives "".
 */
fun Money.formatAmountWithCurrency(
    shouldDecimalBeSmaller: Boolean = true,
    alwaysShowDecimalPoint: Boolean = true
): String = amount?.let { it.formatDecimal(shouldDecimalBeSmaller, alwaysShowDecimalPoint) + " " + (currency ?: "") } ?: ""

/**
 * formatAmountWithCurrency of an amount and currency that a payment order or statement line carries.
 */
fun AccountStatementTransaction.formatAmountWithCurrency(
    shouldDecimalBeSmaller: Boolean = true,
    alwaysShowDecimalPoint: Boolean = true
): String = amount?.let { it.formatDecimal(shouldDecimalBeSmaller, alwaysShowDecimalPoint) + " " + (currency ?: "") } ?: ""

/** formatTitleAndSubtitle in the call forms that the search results and suggested payments use. */
fun Headed.formatTitleAndSubtitle(): String = formatTitleAndSubtitle

@JvmName("formatTitleAndSubtitleOf")
fun formatTitleAndSubtitle(account: Headed): String = account.formatTitleAndSubtitle

/** formatAmountWithCurrency of a search prediction, as its row calls it. */
fun formatAmountWithCurrency(money: AccountStatementTransaction): String = money.formatAmountWithCurrency()

/** The amount with its currency, in the form that the regular top-up's rows call it. */
fun formatAmountWithCurrency(money: Money): String = money.formatAmountWithCurrency()

package app.loading

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.RelativeSizeSpan
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.concurrent.atomic.AtomicInteger
import kotlin.math.min

fun BigDecimal.formatted(currency: String, relativeSize: Float): SpannedString =
    SpannableStringBuilder().let {
        val decimal = formatDecimal()
        // Default formatting always gives two decimals after '.', so this splits integer and
        // fraction: 1234.5 gives "1 234" and "50".
        val amountPart = decimal.substringBefore(".")
        it.append(amountPart)

        val relativeSizeSpan = RelativeSizeSpan(relativeSize)

        val dotStart = it.length

        it.append(".")

        val fractionPart = decimal.substringAfter(".")
        it.append(fractionPart)
        it.append(" ")
        it.append(currency)

        // The span scales the dot, fraction and currency: "1 234.50 EUR" with 0.7 draws ".50 EUR"
        // at 70% size.
        it.setSpan(relativeSizeSpan, dotStart, it.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

        SpannedString(it)
    }

/** The amount with its cents, or without them when trimCents is set, as the payment request's texts call it. */
fun formatDecimal(amount: BigDecimal, trimCents: Boolean): String =
    amount.formatDecimal(includeInsignificantDecimalPlaces = !trimCents)

fun BigDecimal.formatDecimal(
    includeInsignificantDecimalPlaces: Boolean = true,
    separateThousandGroups: Boolean = true
): String {
    val pattern = if (separateThousandGroups) "#,##0.00" else "0.00"

    // Fixed separators keep the output independent of the device locale.
    val formatSymbols = DecimalFormatSymbols().apply {
        groupingSeparator = ' '
        decimalSeparator = '.'
    }

    val decimalFormat = DecimalFormat(pattern, formatSymbols)
    val formatted = decimalFormat.format(this)

    // if we don't need trailing zero decimals, and the decimal part is zero
    if (!includeInsignificantDecimalPlaces
        && formatted.endsWith(".00")
    ) {
        return formatted.substringBefore(".")
    }

    return formatted
}

// string can contain spaces, we strip them and try to parse decimal
fun String.parseDecimal() = takeIf { it.isNotBlank() }
    ?.let {
        try {
            BigDecimal(it.replace("\\s+".toRegex(), ""))
        } catch (ignored: Exception) {
            null
        }
    }

fun progressPercent(currentAmount: BigDecimal?, targetAmount: BigDecimal): Int {
    return if (currentAmount == null || targetAmount == BigDecimal.ZERO) 0
    else {
        // 995 of 1000 rounds to 100 but is capped at 99; 100 shows only once the target is
        // reached.
        if (currentAmount < targetAmount) {
            // anything coming close to 100% without reaching it, show 99%
            min(
                99, currentAmount
                    .multiply(BigDecimal("100"))
                    .divide(targetAmount, 0, RoundingMode.HALF_UP)
                    .toInt()
            )
        } else 100
    }
}

fun AtomicInteger.updateAndGetCompat(update: (Int) -> Int): Int {
    return if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) updateAndGet(update)
    else {
        var prev: Int
        var next: Int
        do {
            prev = get()
            // The update may run several times under contention, so it must not have side effects.
            next = update(prev)
        } while (!compareAndSet(prev, next))
        next
    }
}

/** formatted, as the account rows and details call it, on the amount or with the amount first. */
fun BigDecimal.formatAmountWithCurrency(currency: String, relativeSize: Float): SpannedString = formatted(currency, relativeSize)

@JvmName("formatAmountWithCurrencyOf")
fun formatAmountWithCurrency(amount: BigDecimal, currency: String, relativeSize: Float): SpannedString =
    amount.formatted(currency, relativeSize)

package app.loading

import java.math.BigDecimal

/** formatDecimal with its defaults as the amount views call it: grouped thousands, two decimals. */
fun BigDecimal.formatDecimalWithDefaults(includeInsignificantDecimalPlaces: Boolean = true): String =
    formatDecimal(includeInsignificantDecimalPlaces)

/** The same, with the amount as the argument, as the credit limit dialog calls it. */
fun formatDecimalWithDefaults(amount: BigDecimal): String = amount.formatDecimalWithDefaults()

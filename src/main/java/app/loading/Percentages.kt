package app.loading

import java.math.BigDecimal
import java.math.RoundingMode

/** This amount as whole percent of [whole] (rounded down); 0 of a zero whole. */
fun BigDecimal.percentageOf(whole: BigDecimal): Int =
    if (whole.signum() == 0) 0 else multiply(BigDecimal(100)).divide(whole, 0, RoundingMode.DOWN).toInt()

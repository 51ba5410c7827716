/*
 * Compares BigDecimals through compareTo, so scale is ignored and 2.0 equals 2.00.
 */
package functional.util

import java.math.BigDecimal

fun BigDecimal.isEqualTo(other: BigDecimal): Boolean =
  compareTo(other) == 0

fun BigDecimal.isZero(): Boolean =
  isEqualTo(BigDecimal.ZERO)

/*
 * Provides a shared exact BigDecimal hundred, built from a string.
 */
package expense.resources

import java.math.BigDecimal

val hundred: BigDecimal = BigDecimal("100")

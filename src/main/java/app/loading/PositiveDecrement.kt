/*
 * Lowers a count by one but never below zero, so 0 stays 0.
 */
package app.loading

import kotlin.math.max

object PositiveDecrement : (Int) -> Int {

  override fun invoke(input: Int) = max(0, input - 1)

}

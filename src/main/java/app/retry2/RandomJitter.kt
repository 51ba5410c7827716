/*
 * Yields a random multiplier from 0.85 up to about 1.15 for retry delays.
 */
package app.retry2

import java.util.Random

class RandomJitter() : () -> Double {
  private val random = Random()

  override operator fun invoke(): Double {
    return 0.85 + random.nextDouble() * 0.3f
  }
}

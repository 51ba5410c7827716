/*
 * Returns the calling thread's ThreadLocalRandom whenever a new Random is requested.
 */
package random

import randomsource.RandomSource
import java.util.Random
import java.util.concurrent.ThreadLocalRandom

class ThreadLocalRandomSource : RandomSource() {
    override fun newRandom(): Random {
        return ThreadLocalRandom.current()
    }
}

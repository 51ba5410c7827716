package randomsource

import java.util.Random

/**
 * A source of java.util.Random instances; ThreadLocalRandomSource gives the calling thread's own.
 */
abstract class RandomSource {
    abstract fun newRandom(): Random
}

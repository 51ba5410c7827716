package functional.util

/**
 * Holds one value on either side; the mapping functions are in EitherExtensions.
 */
sealed class Either<out A, out B> {
  data class Left<out A>(val value: A) : Either<A, Nothing>() {
    val left: A get() = value

    /** The value under the name that the regular top-up's screen reads it by. */
    val a: A get() = value
  }
  data class Right<out B>(val value: B) : Either<Nothing, B>() {
    val right: B get() = value

    val b: B get() = value
  }
}

/** The two sides under the short names that session2 imports them by. */
typealias Left<A> = Either.Left<A>
typealias Right<B> = Either.Right<B>

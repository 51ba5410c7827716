package functional.util

/**
 * Only a Left goes through f; a Right is returned as is.
 */
inline fun <A, B, C> Either<B, A>.flatMapLeft(f: (B) -> Either<C, A>): Either<C, A> = when (this) {
  is Either.Left -> f(this.value)
  is Either.Right -> this
}

inline fun <A, B, C> Either<A, B>.flatMapRight(f: (B) -> Either<A, C>): Either<A, C> = when (this) {
  is Either.Left -> this
  is Either.Right -> f(this.value)
}

fun <A> left(value: A): Either<A, Nothing> = Either.Left(value)
fun <B> right(value: B): Either<Nothing, B> = Either.Right(value)
@JvmName("leftOf") fun <A> A.left(): Either<A, Nothing> = Either.Left(this)
@JvmName("rightOf") fun <B> B.right(): Either<Nothing, B> = Either.Right(this)

/** A failure's details as a query's error carries them: the throwable itself, on the left. */
fun errorDetails(throwable: Throwable): Either<Throwable, List<String>> = Either.Left(throwable)

/**
 * A null value on either side gives the string "null".
 */
fun <A, B> Either<A, B>.valueToString(): String = when (this) {
  is Either.Left -> this.value
  is Either.Right -> this.value
}.toString()

/**
 * The value of either side, each through its own function.
 */
inline fun <A, B, C> Either<A, B>.fold(ifLeft: (A) -> C, ifRight: (B) -> C): C = when (this) {
  is Either.Left -> ifLeft(this.value)
  is Either.Right -> ifRight(this.value)
}

/**
 * The Right value, else what fallback makes of the Left.
 */
inline fun <A, B> Either<A, B>.getOrElse(fallback: (A) -> B): B = fold(fallback) { it }

@JvmName("toLeftOf") fun <A> A.toLeft(): Either<A, Nothing> = Either.Left(this)
@JvmName("toRightOf") fun <B> B.toRight(): Either<Nothing, B> = Either.Right(this)

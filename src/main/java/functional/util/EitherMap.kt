package functional.util

/**
 * Maps the right value; a left is passed on as it is.
 */
inline fun <A, B, C> Either<A, B>.map(f: (B) -> C): Either<A, C> = when (this) {
    is Either.Left -> this
    is Either.Right -> Either.Right(f(value))
}

/**
 * Maps the left value; a right is passed on as it is.
 */
inline fun <A, B, C> Either<A, B>.mapLeft(f: (A) -> C): Either<C, B> = when (this) {
    is Either.Left -> Either.Left(f(value))
    is Either.Right -> this
}

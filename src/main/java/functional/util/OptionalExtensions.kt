package functional.util

import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.internal.functions.Functions

/**
 * Absent values are dropped, so an Absent result completes the Maybe empty.
 */
fun <T> Single<out Optional<T>>.presentValuesOfSingle(): Maybe<T> =
  this.filter(Functions.isInstanceOf(Present::class.java)).map(PresentOptionalToValue())

/** presentValuesOfSingle under the name the pending challenge's loader calls, as the short-named Maybe. */
fun <T> Single<out Optional<T>>.presentValuesOfFlowable(): b40.j_2<T> = b40.j_2.from(presentValuesOfSingle())

fun <T> Observable<out Optional<T>>.presentValuesOfObservable(): Observable<T> =
  this.filter(Functions.isInstanceOf(Present::class.java)).map(PresentOptionalToValue())

/** presentValuesOfObservable under the name that the internet-bank preferences' row calls. */
@JvmName("presentValuesOfObservableSingle")
fun <T> Observable<out Optional<T>>.presentValuesOfSingle(): Observable<T> = presentValuesOfObservable()

/** presentValuesOfObservable under the name that the repositories call on the short-named Observable. */
fun <T> b40.o_2<out Optional<T>>.presentValuesOfSingle(): b40.o_2<T> = b40.o_2.from(presentValuesOfObservable())

/**
 * The message lambda runs only when the value is absent.
 */
fun <T> Optional<T>.getOrThrow(lazyMessage: () -> Any = { "No value present" }): T = when (this) {
  Absent -> throw IllegalStateException(lazyMessage.invoke().toString())
  is Present -> value
}

@Suppress("NOTHING_TO_INLINE")
inline fun <T> optionalOf(value: T?): Optional<T> =
  when (value) {
    // null always becomes Absent, so optionalOf never builds a Present that holds null.
    null -> Absent
    else -> Present(value)
  }

/**
 * A present value goes through transform, and a null result is Absent; Absent stays Absent.
 */
inline fun <T, R : Any> Optional<T>.map(transform: (T) -> R?): Optional<R> = when (this) {
  Absent -> Absent
  is Present -> optionalOf(transform(value))
}

/**
 * The value when present, else what fallback gives.
 */
inline fun <T> Optional<T>.getOrElse(fallback: () -> T): T = when (this) {
  Absent -> fallback()
  is Present -> value
}

/** The value when present, else false. */
fun Optional<Boolean>.getOrFalse(): Boolean = getOrNull() ?: false

/**
 * The value when present, else null.
 */
fun <T> Optional<T>.toNullable(): T? = getOrNull()

/** presentValuesOfObservable under the name that the payment form's interactor calls. */
fun <T> Observable<out Optional<T>>.flattenOptionalValue(): Observable<T> = presentValuesOfObservable()

/**
 * One of the two branches: the value of a present Optional through present, else ifAbsent.
 */
inline fun <T, R> Optional<T>.fold(ifAbsent: () -> R, present: (T) -> R): R = when (this) {
  Absent -> ifAbsent()
  is Present -> present(value)
}

/** presentValuesOfSingle under the name that the payment request's and the alias linking's interactors call. */
fun <T> b40.o_2<out Optional<T>>.filterPresent(): b40.o_2<T> = presentValuesOfSingle()

/** presentValuesOfObservable under the name that the Google Pay card selection's view calls. */
fun <T> Observable<out Optional<T>>.filterPresent(): Observable<T> = presentValuesOfObservable()

/** getOrThrow in the call form that the mPOS agreements' intents use (the optional as argument). */
fun <T> getOrThrow(optional: Optional<T>): T = optional.getOrThrow()

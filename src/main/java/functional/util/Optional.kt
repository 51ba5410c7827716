package functional.util

/**
 * Runtime type safety for values that may be present or absent.
 */
sealed class Optional<out T> {
  /**
   * Turns Absent into null for code that uses Kotlin's null-safe calls.
   */
  fun getOrNull(): T? = when (this) {
    is Present -> value
    is Absent -> null
  }

  /** The value; an Absent has none to give. */
  open fun get(): T = getOrNull() ?: throw NoSuchElementException("No value present")

  /** Runs the action with the value when there is one. */
  fun ifPresent(action: (T) -> Unit) {
    if (this is Present) action(value)
  }
}

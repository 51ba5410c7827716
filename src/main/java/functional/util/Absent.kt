package functional.util

/**
 * Optional that holds no value.
 */
object Absent : Optional<Nothing>()

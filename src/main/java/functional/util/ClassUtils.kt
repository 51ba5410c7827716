package functional.util

/**
 * Checks if both classes match in exact type.
 */
public fun haveSameClass(o1: Any?, o2: Any?): Boolean =
  when {
    o1 == null -> o2 == null
    o2 == null -> false
    else -> {
      // Compares exact runtime classes, so a subclass instance never matches its parent.
      o1::class == o2::class
    }
  }

@JvmName("haveSameClassAs")
public infix fun Any?.haveSameClass(other: Any?): Boolean = haveSameClass(this, other)

/** haveSameClass under the name that the distinct-until-changed and diff callers use. */
public fun classesAreEqual(o1: Any?, o2: Any?): Boolean = haveSameClass(o1, o2)

package app.transition

import android.util.Property

// Int-valued property whose setter takes a primitive int, for use with ObjectAnimator.ofInt.
abstract class IntProperty<T>(name: String) : Property<T, Int>(Int::class.java, name) {
  abstract fun setClipHeight(obj: T, height: Int)

  fun setIntValue(obj: T, value: Int) {
    this.setClipHeight(obj, value)
  }

  /**
   * Unboxes for setClipHeight. A null value throws NullPointerException.
   */
  override fun set(`object`: T, value: Int?) {
    this.setIntValue(`object`, value!!)
  }
}

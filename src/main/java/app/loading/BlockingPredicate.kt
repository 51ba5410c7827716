/*
 * An RxJava predicate that rejects every value while blocked is true.
 */
package app.loading

import io.reactivex.functions.Predicate

class BlockingPredicate : Predicate<Any> {

  var blocked = false

  override fun test(t: Any) = !blocked

}

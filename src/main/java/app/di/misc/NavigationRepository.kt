package app.di.misc

import io.reactivex.Observable
import app.flow.StringPreferences
import java.util.ArrayDeque
import functional.util.Absent
import functional.util.Optional
import functional.util.optionalOf
import app.pubsub.BehaviorRelay
import app.pubsub.PublishRelay

class NavigationRepository : StringPreferences {

  private val history = ArrayDeque<String>()

  private val selectedItemSubject: BehaviorRelay<String> = BehaviorRelay.create()

  private val reselectSubject: PublishRelay<String> = PublishRelay.create()

  /**
   * Pops the current item and returns the one now on top. A single item is put back and Absent
   * returned.
   */
  override fun valuesFlow(): Optional<String> = history.run {
    // take the top item off and look at the one below it
    poll() to peek()
  }.let { (first, second) ->
    val optional: Optional<String> = second.optionalOf()
    if (optional == Absent && first != null) {
      // If there is only one item in the stack, it has been the last one and we mustn't remove it
      history.push(first)
    }
    optional
  }

  override fun getDefaultValue(): Observable<String> = selectedItemSubject

  override fun defaultValuesFlow(): Optional<String> = selectedItemSubject.value.optionalOf()

  override fun getValue(): Observable<String> = reselectSubject

  override fun setValue(navigationItemKey: String) {
    if (selectedItemSubject.value == navigationItemKey) {
      reselectSubject.accept(navigationItemKey)
    }
    selectedItemSubject.accept(navigationItemKey)

    // The bottom entry is never removed here. Any other copy is removed and the key pushed on top
    // unless it is the only entry, so [B, A] (top first) plus A gives [A, B, A].
    if (history.peekLast() == navigationItemKey) {
      if (history.count { it == navigationItemKey } > 1) {
        history.removeFirstOccurrence(navigationItemKey)
      }
      if (history.size != 1) {
        history.push(navigationItemKey)
      }
    } else {
      history.removeFirstOccurrence(navigationItemKey)
      history.push(navigationItemKey)
    }
  }
}

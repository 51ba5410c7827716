package app.loading

import androidx.transition.Transition

/**
 * Every callback defaults to a no-op, so implementers override only the events they need.
 */
internal interface TransitionListenerBase : Transition.TransitionListener {

  override fun onTransitionStart(transition: Transition) {
    // Overriding is optional.
  }

  override fun onTransitionEnd(transition: Transition) {
    // Overriding is optional.
  }

  override fun onTransitionCancel(transition: Transition) {
    // Overriding is optional.
  }

  override fun onTransitionPause(transition: Transition) {
    // Overriding is optional.
  }

  override fun onTransitionResume(transition: Transition) {
    // Overriding is optional.
  }

}

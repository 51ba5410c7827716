/*
 * Immutable screen state, plus the partial updates that the presenter's scan folds into it, one
 * field group each.
 */
package app.lorsalin

data class PinCalculatorViewState(
  val userId: CharSequence = "",
  val isLoading: Boolean = false,
  val isFormSubmittable: Boolean = false
) {
  sealed class PartialState {
    class Form(val userId: CharSequence, val isFormSubmittable: Boolean) : PartialState()

    object LoadingState : PartialState()

    object IdleState : PartialState()
  }
}

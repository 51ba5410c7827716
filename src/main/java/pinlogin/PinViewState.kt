/*
 * Full PIN screen state, defaulting to no user id, not loading and not submittable; the
 * presenter's reducer folds each PartialState into a copy of it.
 */
package pinlogin

data class PinViewState(
    val userId: CharSequence = "",
    val isLoading: Boolean = false,
    val isFormSubmittable: Boolean = false
) {

    sealed class PartialState {

        class Form(
            val userId: CharSequence,
            val isFormSubmittable: Boolean
        ) : PartialState()

        object Loading : PartialState()

        object Cancelled : PartialState()
    }

}

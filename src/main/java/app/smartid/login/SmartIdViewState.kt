/*
 * Holds all that render reads; the defaults give an empty, idle form whose personal code is hidden
 * and cannot be submitted.
 */
package app.smartid.login

data class SmartIdViewState(
    val userId: String = "",
    val personalCode: String = "",
    val isPersonalCodeRequired: Boolean = false,
    val isFormSubmittable: Boolean = false,
    val isLoading: Boolean = false
) {

    /**
     * The kinds of state change: idle, loading, a full form, or one field entered.
     */
    sealed class SmartIdState {

        object Idle : SmartIdState()

        object Loading : SmartIdState()

        class FormInput(
            val userId: String,
            val personalCode: String,
            val isPersonalCodeRequired: Boolean,
            val isFormSubmittable: Boolean
        ) : SmartIdState()

        class UserIdEntered(val userId: String): SmartIdState()

        class PersonalCodeEntered(val personalCode: String): SmartIdState()

    }

}

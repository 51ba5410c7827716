/*
 * Immutable state of the Mobile ID form. Each PartialState subtype describes one change, and the
 * presenter applies it to the state with copy.
 */
package mobileid

data class MobileIdViewState(
    val userId: String = "",
    val phoneNr: String = "",
    val isFormSubmittable: Boolean = false,
    val isLoading: Boolean = false
) {
    /**
     * The loading markers are singleton objects because they carry no data.
     */
    sealed class PartialState {
        class CredentialsChanged(
            val userId: String,
            val phoneNumber: String,
            val formSubmittable: Boolean
        ) : PartialState()

        class UserIdChanged(val userId: String) : PartialState()
        class PhoneNrChanged(val phoneNr: String) : PartialState()

        object LoadingStarted : PartialState()
        object LoadingFinished : PartialState()
    }
}

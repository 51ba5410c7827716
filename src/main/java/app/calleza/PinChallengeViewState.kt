package app.calleza

data class PinChallengeViewState(
    val challengeCode: String = "",
    val submissionEnabled: Boolean = false,
    val loading: Boolean = false
) {
    /**
     * Actions that drive state changes. PinEntered carries no data.
     */
    sealed class PartialState {
        class ChallengeCode(val challengeCode: String) : PartialState()
        class PinLength(val isValid: Boolean) : PartialState()
        object PinEntered : PartialState()
    }
}

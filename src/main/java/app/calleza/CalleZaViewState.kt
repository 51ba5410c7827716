package app.calleza

data class CalleZaViewState(
    val challengeCode: String = "",
    val submissionEnabled: Boolean = false,
    val loading: Boolean = false
) {
    /**
     * Actions that drive state changes. ChallengeDismiss carries no data.
     */
    internal sealed class ChallengeAction {
        class ChallengeCodeUpdate(val challengeCode: String) : ChallengeAction()
        class SubmissionEnabledUpdate(val enabled: Boolean) : ChallengeAction()
        object ChallengeDismiss : ChallengeAction()
    }
}

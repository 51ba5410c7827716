package app.challenge

/**
 * ChallengeInfoSource inherits this, so its implementers must also provide dismissChallenge2.
 */
interface ChallengeActions {
    fun dismissChallenge2()
}

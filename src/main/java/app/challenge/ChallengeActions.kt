package app.challenge

/**
 * ChallengeInfoSource inherits this. Its implementers provide dismissChallenge2 or dismissChallenge,
 * the same member under the two names its callers use.
 */
interface ChallengeActions {
    fun dismissChallenge2(): Unit = dismissChallenge()

    fun dismissChallenge(): Unit = dismissChallenge2()
}

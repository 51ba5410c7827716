/*
 * The challenge code defaults to null and the messages to an empty list.
 */
package app.challenge

data class ChallengeInfo(
    val challengeCode: String? = null,
    val messages: List<String> = emptyList()
)

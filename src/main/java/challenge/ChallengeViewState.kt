/*
 * Challenge code and newline-joined status text for the challenge dialog.
 */
package challenge

data class ChallengeViewState(val challenge: String, val status: String)

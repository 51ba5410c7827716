/*
 * Supplies challenge info once as a Single, and inherits the dismiss actions.
 */
package app.challenge

import io.reactivex.Single

interface ChallengeInfoSource : ChallengeActions {
    fun observeChallengeInfo(): Single<ChallengeInfo>
}

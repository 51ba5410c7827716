/*
 * Serves the challenge info fixed at construction and forwards dismissal to the listener. Every
 * subscriber gets that same object, with no lookup.
 */
package com.belleto.mobile.business.challenge

import app.challenge.ChallengeActions
import app.challenge.ChallengeInfo
import app.challenge.ChallengeInfoSource
import app.challenge.ChallengeScreen
import app.router.RouterInteractor
import io.reactivex.Single

internal class ChallengeInteractorImpl(
    private val challengeInfo: ChallengeInfo,
    private val listener: ChallengeActions
) : RouterInteractor<ChallengeScreen>(), ChallengeInfoSource, ChallengeActions {

    override fun observeChallengeInfo(): Single<ChallengeInfo> = Single.just(challengeInfo)

    override fun dismissChallenge() = listener.dismissChallenge()
}

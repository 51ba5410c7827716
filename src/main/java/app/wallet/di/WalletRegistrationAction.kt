/*
 * Step navigator with completion awareness that also exposes wallet registration as a Completable.
 */
package app.wallet.di

import io.reactivex.Completable
import wallet.onboarding.CompletionAware
import wallet.onboarding.StepNavigator

interface WalletRegistrationAction : StepNavigator, CompletionAware {

    fun register(): Completable
}

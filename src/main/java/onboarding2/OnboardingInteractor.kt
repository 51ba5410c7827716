/*
 * Keeps a flag that starts true, a finish signal and a stream of finished plug-in keys, and
 * exposes them as Rx types. setDigitizationInProgress feeds the flag behind isEnabled and
 * observeEnabled, setPaymentAppId feeds removeCards, and reset feeds observeState.
 */
package onboarding2

import androidx.collection.ArraySet
import app.onboarding3.PaymentSetupView
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import app.pubsub.b_2
import app.pubsub.c_2

class OnboardingInteractor : PaymentSetupView {

    private val userDataSavingSubject = b_2.F1(true)

    private val finishStream = c_2.E1<Unit>()

    private val pluginFinishStream = c_2.E1<String>()

    override fun isEnabled(): Boolean {
        return checkNotNull(userDataSavingSubject.G1())
    }

    override fun observeEnabled(): Observable<Boolean> = userDataSavingSubject

    // Completes once every required plugin key has been reported as finished. The plug-ins report
    // from their own threads (each gets the finish request on the io scheduler), so the reports are
    // serialized before they reach the one accumulator.
    override fun removeCards(requiredPluginKeysToFinish: List<String>): Completable =
        pluginFinishStream
            .serialize()
            .scan(
                ArraySet<String>(),
                ::addFinishedPlugin
            )
            .skipWhile {
                // The seed empty set is emitted first, so an empty required list completes at
                // once. For required [a, b] and reports a, a, b, the sets seen are {}, {a}, {a},
                // {a, b}, and completion comes with b.
                hasUnfinishedPlugins(requiredPluginKeysToFinish, finishedPlugins = it)
            }
            .take(1)
            .ignoreElements()

    override fun setPaymentAppId(pluginKey: String) {
        pluginFinishStream.c(pluginKey)
    }

    /**
     * firstOrError signals an error if the stream completes before any reset.
     */
    override fun observeState(): Single<Unit> =
        finishStream.firstOrError().observeOn(Schedulers.io())

    override fun setDigitizationInProgress(isEnabled: Boolean) {
        userDataSavingSubject.c(isEnabled)
    }

    override fun reset() {
        finishStream.c(Unit)
    }

    /**
     * Mutates and returns the same set, so each scan step emits one shared instance.
     */
    private fun addFinishedPlugin(allFinishedPlugins: ArraySet<String>, finishedPluginKey: String): ArraySet<String> {
        allFinishedPlugins.add(finishedPluginKey)
        return allFinishedPlugins
    }

    private fun hasUnfinishedPlugins(
        requiredPluginKeysToFinish: List<String>,
        finishedPlugins: ArraySet<String>
    ): Boolean {
        return !finishedPlugins.containsAll(requiredPluginKeysToFinish)
    }
}

/*
 * Assembles the cards list interactor through CardsListFactoryImpl.assemble with proxy fakes, then
 * tests the stream that observeVisibility returns. The device's eligibility comes in as a fixed
 * sequence of results, and the acknowledgement comes from a BehaviorSubject the tests push to.
 * Every proxy call is logged by method name in asked, which lets a test show the acknowledgement
 * was never queried.
 */
package com.belleto.mobile.business.cards.list

import app.cards.Card
import app.cards.CardsRepository2
import app.device3.DeviceRepository
import app.device3.EligibilityResult
import app.device3.EligibilityResult.IneligibleReason
import app.factories.core3.SelectedCustomer
import app.onboarding3.OnboardingRepository
import app.router.LazyStreamProvider
import app.wallet4.WalletRepository
import cards.CardsListFactoryImpl
import com.belleto.mobile.business.customer.CustomerType
import io.reactivex.subjects.BehaviorSubject
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Test
import prilaren.PluginRegistry

/**
 * The cards list's note that the wallet can't be used on this device (CardsListInteractorImpl, as
 * its factory assembles it): it follows the device's wallet eligibility and the user's
 * acknowledgement of the note; a wallet that is switched off counts as acknowledged.
 */
class CardsListVisibilityTest {

    /**
     * Starts as not acknowledged. A BehaviorSubject replays its latest value to each subscriber,
     * and pushing true is what completes the first test's stream.
     */
    private val acknowledged = BehaviorSubject.createDefault(false)
    private val asked = mutableListOf<String>()

    /**
     * Every method of the proxy gets the same lambda's result. So the OnboardingRepository fake
     * returns the subject from any method, and the DeviceRepository fake returns the eligibility
     * stream from any method.
     */
    private inline fun <reified T> answering(crossinline answer: (String) -> Any?): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, method, _ ->
            asked += method.name
            answer(method.name)
        } as T

    /**
     * Each call assembles a fresh interactor. The eligibility values are emitted in the given
     * order, and then that stream completes.
     */
    private fun visibility(vararg eligibility: EligibilityResult) = CardsListFactoryImpl.assemble(
        SelectedCustomer("customer-1", "Anna", CustomerType.PRIVATE), PluginRegistry(emptySet()),
        answering { null }, object : LazyStreamProvider<List<Card>>() {
            override fun createStream(): io.reactivex.Observable<List<Card>> = io.reactivex.Observable.empty()
        }, answering { null }, answering { null }, answering { null }, answering { null },
        answering<CardsRepository2> { null },
        answering<WalletRepository> { null },
        answering<DeviceRepository> { b40.o_2.from(io.reactivex.Observable.fromArray(*eligibility)) },
        answering<OnboardingRepository> { acknowledged }
    ).observeVisibility()

    @Test
    fun anIneligibleDeviceShowsItsReasonUntilTheNoteIsAcknowledged() {
        // Unknown comes first and yields no value. NO_NFC is then paired with the current
        // acknowledgement, false.
        val shown = visibility(EligibilityResult.Unknown, EligibilityResult.NotEligible(IneligibleReason.NO_NFC)).test()
        shown.assertValue(IneligibleReason.NO_NFC to false).assertNotComplete()

        acknowledged.onNext(true)
        shown.assertValues(IneligibleReason.NO_NFC to false, IneligibleReason.NO_NFC to true).assertComplete()
    }

    @Test
    fun aSwitchedOffWalletCountsAsAcknowledgedAndAnEligibleDeviceShowsNoNote() {
        visibility(EligibilityResult.NotEligible(IneligibleReason.FEATURE_DISABLED)).test()
            .assertValue(IneligibleReason.FEATURE_DISABLED to true).assertComplete()
        // FEATURE_DISABLED is paired with true without the acknowledgement method ever being
        // called.
        assertEquals(false, asked.contains("observeWalletNotPossibleAcknowledgement"))

        // Eligible first, with a later ROOTED result, still gives no value.
        visibility(EligibilityResult.Eligible, EligibilityResult.NotEligible(IneligibleReason.ROOTED)).test()
            .assertNoValues().assertComplete()
    }
}

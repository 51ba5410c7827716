/*
 * Sends intents to WalletTransactionReceiver, which feeds a BackgroundPaymentEventSource, and
 * reads the event that reaches observeWalletCards. The lifecycle proxy reports the app as not in
 * the foreground, and the tracker proxy collects logged errors; any other call on either proxy
 * throws. A failure intent should become a Failure with its reason, message and code, marked as
 * not running, and log one error naming the code. A start intent should become Initiated and log
 * nothing.
 */
package app.wallet3

import android.app.Application
import android.content.Intent
import app.device3.LifecycleSource
import app.di.firebase.FirebaseAnalyticsTracker
import app.wallet5.WalletPaymentBackgroundTransactionEvent
import app.wallet5.WalletPaymentTransactionEvent
import app.wallet5.WalletPaymentTransactionEvent.Failure.FailureReason
import java.lang.reflect.Proxy
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * A contactless payment's outcome, broadcast by the wallet engine, reaches the app's background
 * payment stream through its transaction receiver.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WalletPaymentBroadcastTest {

    /**
     * Filled by the tracker proxy's logError calls; a fresh list for each test instance.
     */
    private val loggedErrors = mutableListOf<Throwable>()

    /**
     * Reified T lets the proxied interface come from the call site; the answer gets the method
     * name and raw arguments.
     */
    private inline fun <reified T> fake(crossinline answer: (String, Array<Any?>?) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, args ->
            answer(method.name, args)
        } as T

    private val lifecycle = fake<LifecycleSource> { name, _ ->
        if (name == "isForeground") false else throw UnsupportedOperationException(name)
    }

    private val tracker = fake<FirebaseAnalyticsTracker> { name, args ->
        if (name == "logError") loggedErrors.add(args!![0] as Throwable) else throw UnsupportedOperationException(name)
    }

    private val events = BackgroundPaymentEventSource(lifecycle, tracker)
    private val receiver = WalletTransactionReceiver(events)

    /**
     * Subscribing before onReceive means an event emitted during the call is seen. The wait is up
     * to 5000 ms, polling every 10 ms, and single() fails on zero events or more than one.
     */
    private fun receive(intent: Intent): WalletPaymentBackgroundTransactionEvent {
        val observer = events.observeWalletCards().test()
        receiver.onReceive(RuntimeEnvironment.getApplication(), intent)
        observer.awaitCount(1, { Thread.sleep(10) }, 5000)
        return observer.values().single()
    }

    @Test
    fun failedPaymentReachesTheBackgroundStreamWithItsReason() {
        val event = receive(
            Intent("com.sybetra.mtp.intent.ON_TRANSACTION_FAILURE_MESSAGE")
                .putExtra("card_id", "dc-1")
                .putExtra("error_code", 1005)
                .putExtra("error_message", "No payment tokens")
        )

        assertEquals(
            WalletPaymentBackgroundTransactionEvent(
                WalletPaymentTransactionEvent.Failure("dc-1", "", FailureReason.NoPaymentTokensError, "No payment tokens", 1005),
                wasAppRunning = false
            ),
            event
        )
        // The logged error's message carries errorCode=1005, so the failure's code reaches the
        // analytics log.
        assertTrue(loggedErrors.single().message!!.contains("errorCode=1005"))
    }

    @Test
    fun startedPaymentIsInitiatedForItsCard() {
        val event = receive(
            Intent("com.sybetra.mtp.intent.ON_TRANSACTION_STARTED_MESSAGE").putExtra("card_id", "dc-2")
        )

        // Only the inner event is compared here, so wasAppRunning is not checked for this case.
        assertEquals(WalletPaymentTransactionEvent.Initiated("dc-2"), event.event)
        assertTrue(loggedErrors.isEmpty())
    }
}

/*
 * Builds a real PaymentTokenReplenishWorker over a WalletRepositoryImpl whose platform and
 * collaborators are JDK proxies, handing the repository over through the test application's
 * injector. The fake platform captures the replenish listener the repository registers, so the
 * test can later deliver the wallet's answers through it. Computation time runs on a TestScheduler
 * that the test advances by hand.
 */
package com.belleto.mobile.data.wallet

import android.app.Application
import android.content.Context
import androidx.work.Data
import androidx.work.WorkerFactory
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import app.concurrent.futures.Futures
import app.di.bindings2.ReplenishWorkerSink
import app.preferences3.AppPreferences
import app.wallet3.BackgroundPaymentEventSource
import app.wallet3.PaymentTokenReplenishWorkerInjector
import app.wallet3.WalletPlatform
import app.wallet3.WalletRepositoryImpl
import app.wallet3.WalletTransactionReceiver
import com.sybetra.mtp.MeaCard
import com.sybetra.mtp.MeaCardReplenishListener
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.TestScheduler
import java.lang.reflect.Proxy
import java.util.UUID
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The payment token replenish worker asks the wallet for new tokens of its card and ends with the
 * wallet's answer.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = PaymentTokenReplenishWorkerTest.App::class)
class PaymentTokenReplenishWorkerTest {

    /** The application as the worker finds its injector: it hands the wallet repository in. */
    class App : Application(), ReplenishWorkerSink {
        /**
         * Set by worker() before the worker is created; a read before that would throw.
         */
        lateinit var walletRepository: WalletRepositoryImpl

        override fun injectReplenishWorker(worker: PaymentTokenReplenishWorker) =
            PaymentTokenReplenishWorkerInjector.injectWalletRepository(worker, walletRepository)
    }

    private val time = TestScheduler()
    private val replenished = mutableListOf<String>()
    /**
     * Captured when the repository calls setCardReplenishListener on the fake platform; the tests
     * call it to deliver replenish results.
     */
    private var replenishListener: MeaCardReplenishListener? = null

    /**
     * A proxy for interface T: each call's method name and arguments go to answer, and answer's
     * result or exception becomes the call's.
     */
    private inline fun <reified T> fake(crossinline answer: (String, Array<Any?>?) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, args ->
            answer(method.name, args)
        } as T

    /**
     * Any method outside the three listed throws, so an unexpected call from the worker surfaces
     * as an error.
     */
    private fun card(id: String): MeaCard = fake { name, _ ->
        when (name) {
            "getId" -> id
            "getTokenInfo" -> null
            "replenishPaymentTokens" -> replenished.add(id).let { null }
            else -> throw UnsupportedOperationException(name)
        }
    }

    private fun worker(walletCards: List<MeaCard>, cardId: String): PaymentTokenReplenishWorker {
        // Installed before the repository and worker exist, so their computation-scheduler timers
        // run on the test's clock; @After removes it.
        RxJavaPlugins.setComputationSchedulerHandler { time }
        val platform = fake<WalletPlatform> { name, args ->
            when (name) {
                "isSdkReady", "isDeviceRegistered" -> true
                "getCards" -> walletCards
                "setCardReplenishListener" -> { replenishListener = args!![0] as MeaCardReplenishListener; null }
                "setCardProvisionListener", "start", "terminate" -> null
                else -> throw UnsupportedOperationException(name)
            }
        }
        val app = RuntimeEnvironment.getApplication() as App
        // Only the platform answers calls; every other proxy throws on any method.
        app.walletRepository = WalletRepositoryImpl(
            app, fake { n, _ -> throw UnsupportedOperationException(n) }, platform,
            fake { n, _ -> throw UnsupportedOperationException(n) }, fake { n, _ -> throw UnsupportedOperationException(n) },
            Futures { }, WalletTransactionReceiver(BackgroundPaymentEventSource(fake { n, _ -> throw UnsupportedOperationException(n) }, fake { n, _ -> throw UnsupportedOperationException(n) })),
            AppPreferences.create(app.getSharedPreferences("wallet", Context.MODE_PRIVATE))
        )
        // The input data carries the worker's card id under card_id; the remaining proxies throw
        // on use like those above.
        val parameters = WorkerParameters(
            UUID.randomUUID(), Data.Builder().putString("card_id", cardId).build(), emptyList(),
            WorkerParameters.RuntimeExtras(), 0, 0, Executors.newSingleThreadExecutor(),
            fake { n, _ -> throw UnsupportedOperationException(n) }, WorkerFactory.getDefaultWorkerFactory(),
            fake { n, _ -> throw UnsupportedOperationException(n) }, fake { n, _ -> throw UnsupportedOperationException(n) }
        )
        return PaymentTokenReplenishWorker(app, parameters)
    }

    @After
    fun resetSchedulers() = RxJavaPlugins.reset()

    @Test
    fun completedReplenishOfItsCardEndsTheWorkInSuccess() {
        val card = card("dc-1")
        val work = worker(listOf(card), "dc-1").createWork().test()

        // TestScheduler moves only when told, so this runs whatever the worker timed within its
        // first 5 seconds, before the listener fires.
        time.advanceTimeBy(5, TimeUnit.SECONDS)
        // A completion for another card comes first and must not end the work.
        replenishListener!!.onReplenishCompleted(card("dc-2"), 4)
        replenishListener!!.onReplenishCompleted(card, 4)

        work.awaitTerminalEvent(5, TimeUnit.SECONDS)
        assertEquals(listOf(Result.success()), work.values())
        // Tokens were asked for exactly once, for the worker's own card.
        assertEquals(listOf("dc-1"), replenished)
    }

    @Test
    fun cardTheWalletDoesNotHoldFailsTheWork() {
        // The wallet holds no cards, so dc-9 cannot be found.
        val work = worker(emptyList(), "dc-9").createWork().test()

        time.advanceTimeBy(5, TimeUnit.SECONDS)

        work.awaitTerminalEvent(5, TimeUnit.SECONDS)
        assertEquals(listOf(Result.failure()), work.values())
        // The failure comes without any replenish request.
        assertEquals(emptyList<String>(), replenished)
    }
}

/*
 * Serves as the process-wide access point for the dependency graph, built once in onCreate. Every
 * interface member except the two auth ones simply forwards to appComponent. The cache provider is
 * kept apart: it is an AuthComponent registered at runtime in an atomic reference and read back
 * through cacheProvider. A forwarding call made before onCreate finishes throws, because
 * appComponent is assigned as the last step there.
 */
package com.belleto.mobile.app

import android.app.Application
import app.device2.IntentMatcher
import app.device2.ReceiverProvider
import app.di.bindings2.AppProviders
import app.di.bindings2.PushListenerInjector
import app.di.bindings2.ReplenishWorkerSink
import app.di.firebase.FirebaseAnalyticsTracker
import app.di3.AppComponent
import app.di3.AppComponent2
import app.overview.plugin.PluginViewManagerProvider
import app.payment2.CacheProvider
import app.payment2.PaymentDependencies
import app.plugin.di.ApplicationStorage
import app.plugin.di.AuthComponent
import app.router.StreamProvider
import app.widget.WidgetUpdater
import app.widget4.WidgetRepository
import app.widget6.WidgetComponent
import analytics.AnalyticsTracker
import analytics.AnalyticsTrackerProvider
import b40.o_2
import com.belleto.mobile.business.widget.root.WidgetState
import com.belleto.mobile.data.push.PushMessageListenerService
import com.belleto.mobile.data.wallet.PaymentTokenReplenishWorker
import f40.c_2
import f40.d_2
import java.util.concurrent.atomic.AtomicReference

/**
 * A custom application instance for DI.
 */
open class BelletoApplication : Application(),
    PushListenerInjector,
    ApplicationStorage,
    PaymentDependencies,
    AnalyticsTrackerProvider,
    ReceiverProvider,
    WidgetComponent,
    PluginViewManagerProvider,
    ReplenishWorkerSink {

    open lateinit var appComponent: AppComponent

    private val authCompReference: AtomicReference<AuthComponent> = AtomicReference()

    override fun injectPushListener(service: PushMessageListenerService) {
        appComponent.injectPushMessageListener(service)
    }

    override fun injectReplenishWorker(worker: PaymentTokenReplenishWorker) {
        appComponent.injectReplenishWorker(worker)
    }

    override fun getRootPresenter(): StreamProvider<o_2<WidgetState>> =
        appComponent.getRootPresenter()

    override val viewManager: FirebaseAnalyticsTracker
        get() = appComponent.viewManager

    /**
     * Returns null while no AuthComponent is registered or after the registering block has cleared
     * it; the AuthComponent itself serves as the CacheProvider.
     */
    override fun cacheProvider(): CacheProvider? = authCompReference.get()

    override fun registerAuthComponent(authComp: AuthComponent): c_2 {
        this.authCompReference.set(authComp)
        // The block clears the reference only if it still holds this authComp. If A is registered,
        // then B, and then A's block runs, compareAndSet(A, null) fails and B stays in place.
        return d_2.c { this.authCompReference.compareAndSet(authComp, null) }
    }

    override fun getReceivers(): Set<IntentMatcher> =
        appComponent.getReceivers()

    override fun getWidgetNavigator(): WidgetRepository =
        appComponent.getWidgetNavigator()

    override fun getWidgetViewModel(): WidgetUpdater =
        appComponent.getWidgetViewModel()

    override fun getTracker(): AnalyticsTracker =
        appComponent.getTracker()

    override fun onCreate() {
        super.onCreate()

        // The component is built into a local first, and the field is assigned only after the
        // event bus and tracker are wired, so appComponent stays unassigned until the setup below
        // completes.
        val appComponent = AppComponent2.newBuilder()
            .application(this)
            .appProviders(AppProviders(this))
            .build()

        appComponent.getEventBus().attachRouter(appComponent.getPresenterFactory().router)
        appComponent.getTracker().observeEvents()
        appComponent.viewManager.session

        this.appComponent = appComponent
    }

}

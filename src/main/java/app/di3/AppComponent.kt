/*
 * Dagger singleton component for the whole app graph, assembled from the app.di3 AppProviders,
 * ConfigProviders and WidgetModule modules. Its Builder binds the Application instance so the
 * module providers that need it can use it. By extending the listed interfaces it inherits their
 * provision and injection methods, so code that holds only one of those interfaces can still reach
 * this graph.
 */
package app.di3

import android.app.Application
import analytics.AnalyticsTrackerProvider
import app.architect.RouterProvider
import app.device2.ReceiverProvider
import app.di.bindings2.AppProviders
import app.di.bindings2.ReplenishWorkerInjector
import app.overview.plugin.PluginViewManagerProvider
import app.router.RouterAttachmentInteractor
import app.widget6.WidgetComponent
import com.belleto.mobile.app.MainActivity
import com.belleto.mobile.data.push.PushMessageListenerService
import dagger.BindsInstance
import dagger.Component
import javax.inject.Singleton
import preferences.PreferenceProvider

@Singleton
@Component(
    modules = [
        app.di3.AppProviders::class,
        ConfigProviders::class,
        app.widget6.WidgetModule::class
    ]
)
interface AppComponent :
    ReplenishWorkerInjector,
    AnalyticsTrackerProvider,
    ReceiverProvider,
    WidgetComponent,
    PluginViewManagerProvider,
    PreferenceProvider {

    fun injectPushMessageListener(pushMessageListenerService: PushMessageListenerService)
    fun injectMainActivity(mainActivity: MainActivity)
    fun getEventBus(): RouterAttachmentInteractor
    fun getPresenterFactory(): RouterProvider

    @Component.Builder
    interface Builder {
        fun build(): AppComponent
        fun application(@BindsInstance application: Application): Builder
        fun appProviders(dependencies: AppProviders): Builder
    }
}

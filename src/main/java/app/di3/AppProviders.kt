/*
 * Static providers for app-wide objects: the event bus, Android system services, a text
 * translator, a back-navigation stream, push handler sets and shared view state holders. Several
 * of them depend on bindings supplied elsewhere, such as the Application bound by the component
 * builder and the SettingsStore and SettingsReader from ConfigProviders. Most are @Singleton, so a
 * value is created once per component and then reused.
 */
package app.di3

import android.app.Application
import android.app.KeyguardManager
import android.content.ClipboardManager
import android.content.Context
import app.common.ViewManager
import app.device2.IntentMatcher
import app.factories.config.GenericBusinessPushHandler
import app.factories.config.MessageCenterUpdatePushHandler
import app.di.storage.RestorePushServiceNotifier
import app.loading.DeferredStateRenderer
import app.loading.HookableView
import app.locale.CountryEndpointDelegate
import app.locale.Language
import app.locale.LanguageRepository
import app.locale.SettingsReader
import app.locale.SettingsStore
import app.lockscreen.ActivitySignalRelay
import app.plugin.di.ApplicationStorage
import app.push.PushHandler
import app.router.RouterAttachmentInteractor
import app.wiring.media.SibilantSuffixRemover
import app.wiring.media.SuffixReplacer
import io.reactivex.Observable
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet
import functional.util.identity
import functional.util.immutableSetOf
import javax.inject.Singleton

@Module
object AppProviders {

    @Provides
    @Singleton
    @JvmStatic
    fun provideEventBus(): RouterAttachmentInteractor = RouterAttachmentInteractor()

    /**
     * The Application instance is cast to ApplicationStorage; if it does not implement that
     * interface, the cast throws ClassCastException the first time this binding is requested.
     */
    @Provides
    @Singleton
    @JvmStatic
    fun provideAppComponentHost(
        application: Application
    ): ApplicationStorage = application as ApplicationStorage

    @Provides
    @Singleton
    @JvmStatic
    fun provideCountryConfigurationRepository(
        countryConfiguration: SettingsStore,
        endpointConfiguration: SettingsReader
    ): CountryEndpointDelegate = CountryEndpointDelegate(countryConfiguration, endpointConfiguration)

    @Provides
    @Singleton
    @JvmStatic
    fun provideKeyguardManager(application: Application): KeyguardManager =
        application.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager

    @Provides
    @Singleton
    @JvmStatic
    fun provideClipboardManager(application: Application): ClipboardManager =
        application.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

    @Provides
    @Singleton
    @JvmStatic
    fun provideTranslator(
        appPreferenceRepository: LanguageRepository,
        ltImpl: SuffixReplacer,
        lvImpl: SibilantSuffixRemover
    ): Function1<String, String> =
        when (appPreferenceRepository.getCurrentLanguage()) {
            Language.LT -> ltImpl
            Language.LV -> lvImpl
            // The when has no else branch, so adding a Language constant stops this from compiling
            // until the constant is mapped here.
            Language.EN,
            Language.RU,
            Language.ET,
            Language.UNKNOWN -> ::identity
        }

    @Provides
    @Singleton
    @JvmStatic
    fun provideBackNavigationEvents(
        backManager: ActivitySignalRelay
    ): Observable<Unit> = backManager.restartRequests

    @Provides
    @IntoSet
    @JvmStatic
    fun provideNotificationProviders(
        genericPushNotificationProvider: GenericBusinessPushHandler,
        messageCenterUpdateNotificationProvider: MessageCenterUpdatePushHandler
    ): Set<PushHandler> = immutableSetOf(
        genericPushNotificationProvider,
        messageCenterUpdateNotificationProvider
    )

    /**
     * The same GenericBusinessPushHandler and MessageCenterUpdatePushHandler types that are
     * contributed as PushHandler above are contributed here as IntentMatcher, together with
     * RestorePushServiceNotifier, as one three-element set.
     */
    @Provides
    @IntoSet
    @JvmStatic
    fun provideNotificationIntentHandlers(
        genericPushNotificationIntentHandler: GenericBusinessPushHandler,
        messageCenterUpdateNotificationIntentHandler: MessageCenterUpdatePushHandler,
        restorePushServiceNotificationIntentHandler: RestorePushServiceNotifier
    ): Set<IntentMatcher> = immutableSetOf(
        genericPushNotificationIntentHandler,
        messageCenterUpdateNotificationIntentHandler,
        restorePushServiceNotificationIntentHandler
    )

    @Provides
    @Singleton
    @JvmStatic
    fun provideNavigationRouter(): HookableView =
        DeferredStateRenderer()

    @Provides
    @Singleton
    @JvmStatic
    fun provideViewStateStore(): ViewManager =
        ViewManager()
}

/*
 * Builds AliasOnboardingNode instances for Dagger from ten injected providers. The constructor, or
 * the static create, stores one Provider per dependency. Each get() call pulls a value from every
 * provider in a fixed order and hands them to the static provide, which calls the node's
 * constructor. Nothing is cached here, so every get() builds a new node; whether the dependencies
 * themselves are shared depends on how their providers are scoped.
 */
package alias.onboarding;

import javax.inject.Provider;
import dagger.internal.Factory;
import app.settings2.OnboardingLoadingNodeBuilder;
import app.wiring.cache.OnboardingErrorNodeBuilder;
import app.phoneverification.PhoneNumberVerificationNodeBuilder;
import alias2.AliasPromotionNodeBuilder;
import app.factory.onboarding.LogOutCallback;
import app.notifications.NotificationCallback;
import navigation.BackListener;
import app.factories.alias.LifecycleObserver;
import app.router.RouterInteractor;
import app.common.ViewManager;

public final class ComponentFactory implements Factory<AliasOnboardingNode> {
    public final Provider<OnboardingLoadingNodeBuilder> accountSource;
    public final Provider<OnboardingErrorNodeBuilder> balanceSource;
    public final Provider<PhoneNumberVerificationNodeBuilder> cardSource;
    public final Provider<AliasPromotionNodeBuilder> paymentSource;
    public final Provider<LogOutCallback> transferSource;
    public final Provider<BackListener> messageSource;
    public final Provider<NotificationCallback> notificationSource;
    public final Provider<LifecycleObserver> settingsSource;
    public final Provider<RouterInteractor<?>> presenterSource;
    public final Provider<ViewManager> clientSource;

    public ComponentFactory(Provider<OnboardingLoadingNodeBuilder> provider, Provider<OnboardingErrorNodeBuilder> provider2, Provider<PhoneNumberVerificationNodeBuilder> provider3, Provider<AliasPromotionNodeBuilder> provider4, Provider<LogOutCallback> provider5, Provider<NotificationCallback> provider6, Provider<BackListener> provider7, Provider<LifecycleObserver> provider8, Provider<RouterInteractor<?>> provider9, Provider<ViewManager> provider10) {
        this.accountSource = provider;
        this.balanceSource = provider2;
        this.cardSource = provider3;
        this.paymentSource = provider4;
        this.transferSource = provider5;
        // provider6 (NotificationCallback) and provider7 (BackListener) are assigned in a
        // different order from the field declarations. Each provider must stay on the field of its
        // own type, since get() reads these fields back in parameter order.
        this.notificationSource = provider6;
        this.messageSource = provider7;
        this.settingsSource = provider8;
        this.presenterSource = provider9;
        this.clientSource = provider10;
    }

    /**
     * Static entry point used in place of the constructor; it takes the providers in the same
     * order and adds nothing.
     */
    public static ComponentFactory create(Provider<OnboardingLoadingNodeBuilder> provider, Provider<OnboardingErrorNodeBuilder> provider2, Provider<PhoneNumberVerificationNodeBuilder> provider3, Provider<AliasPromotionNodeBuilder> provider4, Provider<LogOutCallback> provider5, Provider<NotificationCallback> provider6, Provider<BackListener> provider7, Provider<LifecycleObserver> provider8, Provider<RouterInteractor<?>> provider9, Provider<ViewManager> provider10) {
        return new ComponentFactory(provider, provider2, provider3, provider4, provider5, provider6, provider7, provider8, provider9, provider10);
    }

    /**
     * Takes already-resolved dependencies, so a node can be built without going through providers.
     * The argument order must match the AliasOnboardingNode constructor.
     */
    public static AliasOnboardingNode provide(OnboardingLoadingNodeBuilder onboardingLoadingNodeBuilder, OnboardingErrorNodeBuilder onboardingErrorNodeBuilder, PhoneNumberVerificationNodeBuilder phoneNumberVerificationNodeBuilder, AliasPromotionNodeBuilder aliasPromotionNodeBuilder, LogOutCallback logOutCallback, NotificationCallback notificationCallback, BackListener backListener, LifecycleObserver lifecycleObserver, RouterInteractor<?> routerInteractor, ViewManager viewManager) {
        return new alias.onboarding.AliasOnboardingNode(onboardingLoadingNodeBuilder, onboardingErrorNodeBuilder, phoneNumberVerificationNodeBuilder, aliasPromotionNodeBuilder, logOutCallback, notificationCallback, backListener, lifecycleObserver, routerInteractor, viewManager);
    }

    @Override
    public AliasOnboardingNode get() {
        // Each provider is asked once per call, in parameter order. A provider that throws aborts
        // the build before the node is created.
        return provide(this.accountSource.get(), this.balanceSource.get(), this.cardSource.get(), this.paymentSource.get(), this.transferSource.get(), this.notificationSource.get(), this.messageSource.get(), this.settingsSource.get(), this.presenterSource.get(), this.clientSource.get());
    }
}

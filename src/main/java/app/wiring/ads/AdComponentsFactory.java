/*
 * Builds WalletOnboardingSteps objects for Dagger from eight providers, one per constructor
 * argument. The providers are stored at construction or through create, and none of them is called
 * until get runs. get then pulls one value from each provider and passes the values, in the same
 * fixed order, to newInstance, which calls the WalletOnboardingSteps constructor directly.
 */
package app.wiring.ads;

import dagger.internal.Factory;

import javax.inject.Provider;

import app.fendarix.WalletOnboardingNodeFactory;

import app.wiring.net.BiometricOnboardingComponent;

import app.providers.second.LockScreenComponent;

import app.wallet.registration.RegistrationNode;

import wallet.digitization.DigitizationComponentProvider;

import app.providers.cards.DefaultPayAppComponentHolder;

import app.di.screens.NfcComponent;

import wallet.onboarding.contactless.ComponentHolder;

public final class AdComponentsFactory implements Factory<WalletOnboardingSteps> {
  /**
   * Field order matches the argument order of newInstance; pair each field with its argument by
   * its Provider type, not by its name.
   */
  public final Provider<WalletOnboardingNodeFactory> counterProvider;

  public final Provider<BiometricOnboardingComponent> routerProvider;

  public final Provider<LockScreenComponent> loaderProvider;

  public final Provider<RegistrationNode> trackerProvider;

  public final Provider<DigitizationComponentProvider> cacheProvider;

  public final Provider<DefaultPayAppComponentHolder> formatterProvider;

  public final Provider<NfcComponent> loggerProvider;

  public final Provider<ComponentHolder> policyProvider;

  /**
   * Only stores the providers; none of them is called here, so no dependency is resolved until
   * get.
   */
  public AdComponentsFactory(
      Provider<WalletOnboardingNodeFactory> counterProvider,
      Provider<BiometricOnboardingComponent> routerProvider,
      Provider<LockScreenComponent> loaderProvider,
      Provider<RegistrationNode> trackerProvider,
      Provider<DigitizationComponentProvider> cacheProvider,
      Provider<DefaultPayAppComponentHolder> formatterProvider,
      Provider<NfcComponent> loggerProvider,
      Provider<ComponentHolder> policyProvider) {
    this.counterProvider = counterProvider;
    this.routerProvider = routerProvider;
    this.loaderProvider = loaderProvider;
    this.trackerProvider = trackerProvider;
    this.cacheProvider = cacheProvider;
    this.formatterProvider = formatterProvider;
    this.loggerProvider = loggerProvider;
    this.policyProvider = policyProvider;
  }

  /**
   * Static counterpart of the constructor, taking the providers in the same order and returning a
   * new factory on each call.
   */
  public static AdComponentsFactory create(
      Provider<WalletOnboardingNodeFactory> counterProvider,
      Provider<BiometricOnboardingComponent> routerProvider,
      Provider<LockScreenComponent> loaderProvider,
      Provider<RegistrationNode> trackerProvider,
      Provider<DigitizationComponentProvider> cacheProvider,
      Provider<DefaultPayAppComponentHolder> formatterProvider,
      Provider<NfcComponent> loggerProvider,
      Provider<ComponentHolder> policyProvider) {
    return new AdComponentsFactory(
        counterProvider,
        routerProvider,
        loaderProvider,
        trackerProvider,
        cacheProvider,
        formatterProvider,
        loggerProvider,
        policyProvider);
  }

  /**
   * Builds WalletOnboardingSteps from already resolved objects, so callers that hold the instances
   * need no providers; each parameter goes to the constructor argument in the same position.
   */
  public static WalletOnboardingSteps newInstance(
      WalletOnboardingNodeFactory walletOnboardingNodeFactory,
      BiometricOnboardingComponent biometricOnboardingComponent,
      LockScreenComponent lockScreenComponent,
      RegistrationNode registrationNode,
      DigitizationComponentProvider digitizationComponentProvider,
      DefaultPayAppComponentHolder defaultPayAppComponentHolder,
      NfcComponent nfcComponent,
      ComponentHolder componentHolder) {
    return new WalletOnboardingSteps(
        walletOnboardingNodeFactory,
        biometricOnboardingComponent,
        lockScreenComponent,
        registrationNode,
        digitizationComponentProvider,
        defaultPayAppComponentHolder,
        nfcComponent,
        componentHolder);
  }

  @Override
  public WalletOnboardingSteps get() {
    // Each call asks all eight providers for a value, first to last, and builds a new
    // WalletOnboardingSteps; nothing is cached here, so two calls give two distinct objects even
    // if the providers return shared instances.
    return newInstance(
        counterProvider.get(),
        routerProvider.get(),
        loaderProvider.get(),
        trackerProvider.get(),
        cacheProvider.get(),
        formatterProvider.get(),
        loggerProvider.get(),
        policyProvider.get());
  }
}

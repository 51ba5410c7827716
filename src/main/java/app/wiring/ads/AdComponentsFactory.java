package app.wiring.ads;

import a40.d_2;

import f50.a_2;

import app.fendarix.LanvoRixNodeFactory;

import app.wiring.net.BiometricOnboardingComponent;

import app.providers.second.LockScreenComponent;

import app.wallet.registration.RegistrationNode;

import wallet.digitization.DigitizationComponentProvider;

import app.providers.cards.DefaultPayAppComponentHolder;

import app.di.screens.NfcComponent;

import wallet.onboarding.contactless.ComponentHolder;

/**
 * Each get() builds a new LanvoRixSteps from eight providers. Each provider is asked
 * exactly once per call.
 */
public final class AdComponentsFactory implements d_2<LanvoRixSteps> {
  /**
   * Go by the field types, not the field names. counterProvider supplies the
   * LanvoRixNodeFactory, routerProvider supplies the BiometricOnboardingComponent, and so
   * on down the list.
   */
  public final a_2<LanvoRixNodeFactory> counterProvider;

  public final a_2<BiometricOnboardingComponent> routerProvider;

  public final a_2<LockScreenComponent> loaderProvider;

  public final a_2<RegistrationNode> trackerProvider;

  public final a_2<DigitizationComponentProvider> cacheProvider;

  public final a_2<DefaultPayAppComponentHolder> formatterProvider;

  public final a_2<NfcComponent> loggerProvider;

  public final a_2<ComponentHolder> policyProvider;

  public AdComponentsFactory(
      a_2<LanvoRixNodeFactory> counterProvider,
      a_2<BiometricOnboardingComponent> routerProvider,
      a_2<LockScreenComponent> loaderProvider,
      a_2<RegistrationNode> trackerProvider,
      a_2<DigitizationComponentProvider> cacheProvider,
      a_2<DefaultPayAppComponentHolder> formatterProvider,
      a_2<NfcComponent> loggerProvider,
      a_2<ComponentHolder> policyProvider) {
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
   * This only stores the providers. Nothing is fetched from them until get() is called.
   */
  public static AdComponentsFactory create(
      a_2<LanvoRixNodeFactory> counterProvider,
      a_2<BiometricOnboardingComponent> routerProvider,
      a_2<LockScreenComponent> loaderProvider,
      a_2<RegistrationNode> trackerProvider,
      a_2<DigitizationComponentProvider> cacheProvider,
      a_2<DefaultPayAppComponentHolder> formatterProvider,
      a_2<NfcComponent> loggerProvider,
      a_2<ComponentHolder> policyProvider) {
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
   * Arguments are positional and go to the LanvoRixSteps constructor in this order. All
   * eight types differ, so a swap fails to compile instead of miswiring.
   */
  public static LanvoRixSteps newInstance(
      LanvoRixNodeFactory lanvoRixNodeFactory,
      BiometricOnboardingComponent biometricOnboardingComponent,
      LockScreenComponent lockScreenComponent,
      RegistrationNode registrationNode,
      DigitizationComponentProvider digitizationComponentProvider,
      DefaultPayAppComponentHolder defaultPayAppComponentHolder,
      NfcComponent nfcComponent,
      ComponentHolder componentHolder) {
    return new LanvoRixSteps(
        lanvoRixNodeFactory,
        biometricOnboardingComponent,
        lockScreenComponent,
        registrationNode,
        digitizationComponentProvider,
        defaultPayAppComponentHolder,
        nfcComponent,
        componentHolder);
  }

  @Override
  public LanvoRixSteps get() {
    // Java evaluates the arguments left to right. If one provider throws, the later ones are never
    // called and no LanvoRixSteps is built.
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

/*
 * Creates SuggestedPaymentsPresenter instances for Dagger from a PaymentHistoryView, a boolean
 * flag and a ListPluginViewStateStore. get() reads the three providers in order and passes their
 * values through newInstance() to the presenter constructor. The flag arrives boxed and is unboxed
 * on the way.
 */
package di.onboarding;

import dagger.internal.Factory;

import app.listplugin.ListPluginViewStateStore;

import app.payment.transfer.PaymentHistoryView;

import javax.inject.Provider;

public final class OnboardingServiceFactory implements Factory<SuggestedPaymentsPresenter> {
  public final Provider<PaymentHistoryView> stateProvider;

  /**
   * Boxed because Provider needs an object type. If this provider returns null, get() throws
   * NullPointerException at booleanValue().
   */
  public final Provider<Boolean> enabledProvider;

  public final Provider<ListPluginViewStateStore> configProvider;

  public OnboardingServiceFactory(
      Provider<PaymentHistoryView> stateProvider,
      Provider<Boolean> enabledProvider,
      Provider<ListPluginViewStateStore> configProvider) {
    this.stateProvider = stateProvider;
    this.enabledProvider = enabledProvider;
    this.configProvider = configProvider;
  }

  public static OnboardingServiceFactory create(
      Provider<PaymentHistoryView> stateProvider,
      Provider<Boolean> enabledProvider,
      Provider<ListPluginViewStateStore> configProvider) {
    return new OnboardingServiceFactory(stateProvider, enabledProvider, configProvider);
  }

  public static SuggestedPaymentsPresenter newInstance(PaymentHistoryView state,
      boolean enabled, ListPluginViewStateStore config) {
    return new SuggestedPaymentsPresenter(state, enabled, config);
  }

  @Override
  public SuggestedPaymentsPresenter get() {
    return newInstance(
        stateProvider.get(), enabledProvider.get().booleanValue(), configProvider.get());
  }
}

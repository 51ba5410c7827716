/*
 * Builds an ExpenseOnboardingPresenter from a PfmOnboardingNodeBuilder, an ErrorView, a
 * RouterInteractor, a ViewDetails and a ViewManager. The constructor and create only store the
 * five Providers; get() resolves them and passes the values to newInstance, which calls the
 * presenter constructor, so a new presenter is made on each call.
 */
package expensedetails;

import app.common.ViewDetails;
import app.common.ViewManager;
import app.overview.pfm.ErrorView;
import app.pfm.onboarding.PfmOnboardingNodeBuilder;
import app.router.RouterInteractor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PaymentProcessorFactory implements Factory<ExpenseOnboardingPresenter> {
  /**
   * The field names do not match the types they hold: sessionProvider gives the node builder,
   * configProvider the ErrorView, processorProvider the ViewDetails and gatewayProvider the
   * ViewManager.
   */
  public final Provider<PfmOnboardingNodeBuilder> sessionProvider;

  public final Provider<ErrorView> configProvider;

  public final Provider<RouterInteractor<?>> interactorProvider;

  public final Provider<ViewDetails> processorProvider;

  public final Provider<ViewManager> gatewayProvider;

  public PaymentProcessorFactory(Provider<PfmOnboardingNodeBuilder> sessionProvider,
      Provider<ErrorView> configProvider, Provider<RouterInteractor<?>> interactorProvider,
      Provider<ViewDetails> processorProvider, Provider<ViewManager> gatewayProvider) {
    this.sessionProvider = sessionProvider;
    this.configProvider = configProvider;
    this.interactorProvider = interactorProvider;
    this.processorProvider = processorProvider;
    this.gatewayProvider = gatewayProvider;
  }

  public static PaymentProcessorFactory create(Provider<PfmOnboardingNodeBuilder> sessionProvider,
      Provider<ErrorView> configProvider, Provider<RouterInteractor<?>> interactorProvider,
      Provider<ViewDetails> processorProvider, Provider<ViewManager> gatewayProvider) {
    return new PaymentProcessorFactory(sessionProvider, configProvider, interactorProvider, processorProvider, gatewayProvider);
  }

  public static ExpenseOnboardingPresenter newInstance(PfmOnboardingNodeBuilder session, ErrorView config,
      RouterInteractor<?> interactor, ViewDetails processorCache, ViewManager gateway) {
    return new ExpenseOnboardingPresenter(session, config, interactor, processorCache, gateway);
  }

  @Override
  public ExpenseOnboardingPresenter get() {
    // Arguments are evaluated left to right in constructor order; a failure in one Provider leaves
    // the later ones uncalled.
    return newInstance(sessionProvider.get(), configProvider.get(), interactorProvider.get(), processorProvider.get(), gatewayProvider.get());
  }
}

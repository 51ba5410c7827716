/*
 * Creates PushOnboardingPresenter objects, each wrapping the SwitchView that the stored provider
 * returns when get() is called. Both create and the constructor only capture the provider, and
 * newInstance is where the presenter is actually built.
 */
package app.wiring.account;

import dagger.internal.Factory;
import app.di.push.SwitchView;
import javax.inject.Provider;

public final class AccountInfoFactory implements Factory<PushOnboardingPresenter> {
  public final Provider<SwitchView> pushWidgetViewProvider;

  public AccountInfoFactory(Provider<SwitchView> pushWidgetViewProvider) {
    this.pushWidgetViewProvider = pushWidgetViewProvider;
  }

  @Override
  public PushOnboardingPresenter get() {
    return newInstance(pushWidgetViewProvider.get());
  }

  public static AccountInfoFactory create(Provider<SwitchView> pushWidgetViewProvider) {
    return new AccountInfoFactory(pushWidgetViewProvider);
  }

  public static PushOnboardingPresenter newInstance(SwitchView pushWidgetView) {
    return new PushOnboardingPresenter(pushWidgetView);
  }
}

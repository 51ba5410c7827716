/*
 * Builds a new LanguageChangePresenter on each get() by calling its constructor with a freshly
 * resolved ChangeLanguageRouterBuilder. There is no null check, since a constructor call cannot
 * yield null.
 */
package app.language;

import dagger.internal.Factory;

import app.accounts.factory.ChangeLanguageRouterBuilder;

import javax.inject.Provider;

public final class StoreFactory implements Factory<LanguageChangePresenter> {
  public final Provider<ChangeLanguageRouterBuilder> inputProvider;

  public StoreFactory(Provider<ChangeLanguageRouterBuilder> inputProvider) {
    this.inputProvider = inputProvider;
  }

  @Override
  public LanguageChangePresenter get() {
    return newInstance(inputProvider.get());
  }

  public static StoreFactory create(Provider<ChangeLanguageRouterBuilder> inputProvider) {
    return new StoreFactory(inputProvider);
  }

  public static LanguageChangePresenter newInstance(ChangeLanguageRouterBuilder input) {
    return new LanguageChangePresenter(input);
  }
}

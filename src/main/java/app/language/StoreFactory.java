package app.language;

import a40.d_2;

import app.accounts.factory.ChangeLanguageRouterBuilder;

import f50.a_2;

/**
 * Each get() builds a new LanguageChangePresenter from a freshly resolved router builder.
 */
public final class StoreFactory implements d_2<LanguageChangePresenter> {
  public final a_2<ChangeLanguageRouterBuilder> inputProvider;

  public StoreFactory(a_2<ChangeLanguageRouterBuilder> inputProvider) {
    this.inputProvider = inputProvider;
  }

  @Override
  public LanguageChangePresenter get() {
    return newInstance(inputProvider.get());
  }

  public static StoreFactory create(a_2<ChangeLanguageRouterBuilder> inputProvider) {
    return new StoreFactory(inputProvider);
  }

  /**
   * Constructs the presenter directly, with no module call.
   */
  public static LanguageChangePresenter newInstance(ChangeLanguageRouterBuilder input) {
    return new LanguageChangePresenter(input);
  }
}

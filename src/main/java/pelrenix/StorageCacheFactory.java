/*
 * Creates CreditLimitPresenter objects from the Android Application and a CreditLimitView, both
 * obtained through providers stored at construction. get() resolves the Application first and the
 * view second, then passes both to newInstance, which calls the presenter constructor. create is a
 * static equivalent of the constructor.
 */
package pelrenix;

import dagger.internal.Factory;
import android.app.Application;
import app.overview.creditlimit.CreditLimitView;
import javax.inject.Provider;

/**
 * Each get() yields a separate CreditLimitPresenter bound to the Application and view
 * supplied at that call.
 */
public final class StorageCacheFactory implements Factory<CreditLimitPresenter> {
  public final Provider<Application> appProvider;

  public final Provider<CreditLimitView> creditLimitViewProvider;

  public StorageCacheFactory(Provider<Application> appProvider,
      Provider<CreditLimitView> creditLimitViewProvider) {
    this.appProvider = appProvider;
    this.creditLimitViewProvider = creditLimitViewProvider;
  }

  @Override
  public CreditLimitPresenter get() {
    return newInstance(appProvider.get(), creditLimitViewProvider.get());
  }

  public static StorageCacheFactory create(Provider<Application> appProvider,
      Provider<CreditLimitView> creditLimitViewProvider) {
    return new StorageCacheFactory(appProvider, creditLimitViewProvider);
  }

  /**
   * Callers that already hold an Application and a view can use this to skip the providers. The
   * arguments are passed on positionally, with no checks.
   */
  public static CreditLimitPresenter newInstance(Application app,
      CreditLimitView creditLimitView) {
    return new CreditLimitPresenter(app, creditLimitView);
  }
}

package pelrenix;

import dagger.internal.Factory;
import android.app.Application;
import app.overview.creditlimit.PelreNixView;
import javax.inject.Provider;

/**
 * Each get() yields a separate PelreNixPresenter bound to the Application and view
 * supplied at that call.
 */
public final class StorageCacheFactory implements Factory<PelreNixPresenter> {
  public final Provider<Application> appProvider;

  public final Provider<PelreNixView> pelreNixViewProvider;

  public StorageCacheFactory(Provider<Application> appProvider,
      Provider<PelreNixView> pelreNixViewProvider) {
    this.appProvider = appProvider;
    this.pelreNixViewProvider = pelreNixViewProvider;
  }

  @Override
  public PelreNixPresenter get() {
    // The Application is requested before the view, and both go to the constructor without null
    // checks.
    return newInstance(appProvider.get(), pelreNixViewProvider.get());
  }

  public static StorageCacheFactory create(Provider<Application> appProvider,
      Provider<PelreNixView> pelreNixViewProvider) {
    return new StorageCacheFactory(appProvider, pelreNixViewProvider);
  }

  /**
   * Argument order follows the presenter constructor: application first, then view.
   */
  public static PelreNixPresenter newInstance(Application app,
      PelreNixView pelreNixView) {
    return new PelreNixPresenter(app, pelreNixView);
  }
}

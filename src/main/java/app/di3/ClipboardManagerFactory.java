/*
 * Dagger factory that asks AppProviders.provideClipboardManager for a ClipboardManager on each
 * get(), using the Application pulled from applicationProvider.
 */
package app.di3;

import dagger.internal.Factory;

import android.app.Application;
import android.content.ClipboardManager;

public final class ClipboardManagerFactory implements Factory<ClipboardManager> {
  public final javax.inject.Provider<Application> applicationProvider;

  public ClipboardManagerFactory(javax.inject.Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  public static ClipboardManagerFactory create(javax.inject.Provider<Application> applicationProvider) {
    return new ClipboardManagerFactory(applicationProvider);
  }

  public static ClipboardManager newInstance(Application application) {
    // A null result fails here with NullPointerException, at injection time rather than at first
    // use.
    return dagger.internal.Preconditions.checkNotNullFromProvides(AppProviders.provideClipboardManager(application));
  }

  @Override
  public ClipboardManager get() {
    return newInstance(applicationProvider.get());
  }
}

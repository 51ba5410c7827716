/*
 * Builds ClipboardTextCopier objects for Dagger from an Application and a ClipboardManager, each
 * taken from its own Provider. get() fetches both values and hands them to newInstance, which
 * calls the constructor, and create() is a static alternative to the constructor.
 */
package app.clipboard;

import dagger.internal.Factory;

import android.app.Application;
import android.content.ClipboardManager;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ClipboardHelperFactory implements Factory<ClipboardTextCopier> {
  public final Provider<Application> applicationProvider;

  public final Provider<ClipboardManager> clipboardManagerProvider;

  public ClipboardHelperFactory(Provider<Application> applicationProvider,
      Provider<ClipboardManager> clipboardManagerProvider) {
    this.applicationProvider = applicationProvider;
    this.clipboardManagerProvider = clipboardManagerProvider;
  }

  @Override
  public ClipboardTextCopier get() {
    // Each call makes a new ClipboardTextCopier and asks the providers in argument order,
    // application first. This class keeps no instance, so any sharing comes only from the
    // providers.
    return newInstance(applicationProvider.get(), clipboardManagerProvider.get());
  }

  public static ClipboardHelperFactory create(Provider<Application> applicationProvider,
      Provider<ClipboardManager> clipboardManagerProvider) {
    return new ClipboardHelperFactory(applicationProvider, clipboardManagerProvider);
  }

  public static ClipboardTextCopier newInstance(Application application,
      ClipboardManager clipboardManager) {
    return new ClipboardTextCopier(application, clipboardManager);
  }
}

package app.di3;

import a40.d_2;

import android.app.Application;
import android.content.ClipboardManager;

/**
 * ClipboardManager is obtained through AppProviders.provideClipboardManager from the Application.
 * Nothing is kept here, so every get() repeats that call.
 */
public final class ClipboardManagerFactory implements d_2<ClipboardManager> {
  public final f50.a_2<Application> applicationProvider;

  public ClipboardManagerFactory(f50.a_2<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  public static ClipboardManagerFactory create(f50.a_2<Application> applicationProvider) {
    return new ClipboardManagerFactory(applicationProvider);
  }

  public static ClipboardManager newInstance(Application application) {
    return a40.h_2.d(AppProviders.provideClipboardManager(application));
  }

  @Override
  public ClipboardManager get() {
    return newInstance(applicationProvider.get());
  }
}

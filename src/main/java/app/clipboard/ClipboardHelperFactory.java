package app.clipboard;

import a40.d_2;

import android.app.Application;
import android.content.ClipboardManager;

import f50.a_2;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ClipboardHelperFactory implements d_2<ClipboardTextCopier> {
  public final a_2<Application> applicationProvider;

  public final a_2<ClipboardManager> clipboardManagerProvider;

  public ClipboardHelperFactory(a_2<Application> applicationProvider,
      a_2<ClipboardManager> clipboardManagerProvider) {
    this.applicationProvider = applicationProvider;
    this.clipboardManagerProvider = clipboardManagerProvider;
  }

  @Override
  public ClipboardTextCopier get() {
    return newInstance(applicationProvider.get(), clipboardManagerProvider.get());
  }

  public static ClipboardHelperFactory create(a_2<Application> applicationProvider,
      a_2<ClipboardManager> clipboardManagerProvider) {
    return new ClipboardHelperFactory(applicationProvider, clipboardManagerProvider);
  }

  public static ClipboardTextCopier newInstance(Application application,
      ClipboardManager clipboardManager) {
    return new ClipboardTextCopier(application, clipboardManager);
  }
}

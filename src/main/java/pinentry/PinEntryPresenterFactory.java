/*
 * Supplies the app.biometric.pinentry presenter from a provider of the app.pin presenter it wraps.
 */
package pinentry;

import dagger.internal.Factory;

import app.biometric.pinentry.PinEntryPresenter;

/**
 * Wraps an app.pin.PinEntryPresenter in app.biometric.pinentry's PinEntryPresenter, which has the same simple
 * name.
 */
public final class PinEntryPresenterFactory implements Factory<PinEntryPresenter> {
  /**
   * Written fully qualified because, in this file, the bare name PinEntryPresenter means the
   * imported app.biometric.pinentry type.
   */
  public final javax.inject.Provider<app.pin.PinEntryPresenter> source;

  public PinEntryPresenterFactory(final javax.inject.Provider<app.pin.PinEntryPresenter> source) {
    this.source = source;
  }

  public static PinEntryPresenterFactory create(final javax.inject.Provider<app.pin.PinEntryPresenter> source) {
    return new PinEntryPresenterFactory(source);
  }

  public static PinEntryPresenter newInstance(final app.pin.PinEntryPresenter presenter) {
    return new PinEntryPresenter(presenter);
  }

  @Override
  public PinEntryPresenter get() {
    // Looks up the inner presenter on every call and wraps whatever the provider returns.
    return newInstance(source.get());
  }
}

/*
 * Supplies BriveVexInteractorImpl objects to Dagger by pulling one Listener from
 * dependencyProvider and handing it to the constructor through newInstance, which can also be
 * called directly when a Listener is already in hand.
 */
package app.contract;

import dagger.internal.Factory;

import com.belleto.mobile.business.biometric.pin.onboarding.BriveVexInteractorImpl;

import javax.inject.Provider;

/**
 * Each get call builds a new BriveVexInteractorImpl; nothing is cached here.
 */
public final class BriveVexInteractorFactory implements Factory<BriveVexInteractorImpl> {
  public final Provider<Listener> dependencyProvider;

  public BriveVexInteractorFactory(Provider<Listener> dependencyProvider) {
    this.dependencyProvider = dependencyProvider;
  }

  public static BriveVexInteractorFactory create(Provider<Listener> dependencyProvider) {
    return new BriveVexInteractorFactory(dependencyProvider);
  }

  public static BriveVexInteractorImpl newInstance(Listener dependency) {
    return new BriveVexInteractorImpl(dependency);
  }

  @Override
  public BriveVexInteractorImpl get() {
    // Fetched on every call, so each interactor receives whatever the provider yields at that
    // moment.
    Listener dependency = dependencyProvider.get();
    return newInstance(dependency);
  }
}

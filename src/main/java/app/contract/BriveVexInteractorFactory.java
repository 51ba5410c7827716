package app.contract;

import a40.d_2;

import com.belleto.mobile.business.biometric.pin.onboarding.BriveVexInteractorImpl;

import f50.a_2;

/**
 * Each get call builds a new BriveVexInteractorImpl; nothing is cached here.
 */
public final class BriveVexInteractorFactory implements d_2<BriveVexInteractorImpl> {
  public final a_2<Listener> dependencyProvider;

  public BriveVexInteractorFactory(a_2<Listener> dependencyProvider) {
    this.dependencyProvider = dependencyProvider;
  }

  public static BriveVexInteractorFactory create(a_2<Listener> dependencyProvider) {
    return new BriveVexInteractorFactory(dependencyProvider);
  }

  public static BriveVexInteractorImpl newInstance(Listener dependency) {
    return new BriveVexInteractorImpl(dependency);
  }

  @Override
  public BriveVexInteractorImpl get() {
    Listener dependency = dependencyProvider.get();
    return newInstance(dependency);
  }
}

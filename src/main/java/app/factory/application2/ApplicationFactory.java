/*
 * Supplies an MPosInstallationChecker built from the Application object. Each get call reads the
 * application provider and builds a new checker through newInstance.
 */
package app.factory.application2;

import dagger.internal.Factory;

import android.app.Application;

import javax.inject.Provider;

public final class ApplicationFactory implements Factory<MPosInstallationChecker> {
  public final Provider<Application> applicationProvider;

  public ApplicationFactory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  public static ApplicationFactory create(Provider<Application> applicationProvider) {
    return new ApplicationFactory(applicationProvider);
  }

  /**
   * The Application is passed on as the checker's context argument, so the checker gets the
   * application-wide context.
   */
  public static MPosInstallationChecker newInstance(Application context) {
    return new MPosInstallationChecker(context);
  }

  @Override
  public MPosInstallationChecker get() {
    return newInstance(applicationProvider.get());
  }
}

/*
 * Exposes the StreamProvider of Single<LoginMethod> that a ServiceComponent returns from
 * loginResultSubject(). The component is fixed at construction, and each get() asks it again.
 * checkNotNull stops a null result from reaching dependants.
 */
package app.di.services;

import static dagger.internal.Preconditions.checkNotNull;

import io.reactivex.Single;

import app.router.StreamProvider;

import com.belleto.mobile.business.authentication.login.LoginMethod;

import dagger.internal.Factory;

public final class LoginResultSubjectFactory implements Factory<StreamProvider<Single<LoginMethod>>> {
  public final ServiceComponent module;

  public LoginResultSubjectFactory(ServiceComponent module) {
    this.module = module;
  }

  public static LoginResultSubjectFactory create(ServiceComponent module) {
    return new LoginResultSubjectFactory(module);
  }

  public static StreamProvider<Single<LoginMethod>> provideLoginResultSubject(
      ServiceComponent instance) {
    return checkNotNull(instance.loginResultSubject());
  }

  @Override
  public StreamProvider<Single<LoginMethod>> get() {
    return provideLoginResultSubject(module);
  }
}

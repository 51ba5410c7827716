/*
 * Exposes the StreamProvider of Observable of Optional<String> that a ServiceComponent returns
 * from errorSubject(). A null value is turned into a NullPointerException. get() reads the
 * component on each call instead of keeping the stream provider.
 */
package app.di.services;

import static dagger.internal.Preconditions.checkNotNull;

import io.reactivex.Observable;

import app.router.StreamProvider;

import functional.util.Optional;

import dagger.internal.Factory;

public final class ErrorSubjectFactory implements Factory<StreamProvider<Observable<Optional<String>>>> {
  public final ServiceComponent module;

  public ErrorSubjectFactory(ServiceComponent module) {
    this.module = module;
  }

  public static ErrorSubjectFactory create(ServiceComponent module) {
    return new ErrorSubjectFactory(module);
  }

  public static StreamProvider<Observable<Optional<String>>> provideErrorSubject(
      ServiceComponent instance) {
    return checkNotNull(instance.errorSubject());
  }

  @Override
  public StreamProvider<Observable<Optional<String>>> get() {
    return provideErrorSubject(module);
  }
}

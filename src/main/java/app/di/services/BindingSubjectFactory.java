/*
 * Exposes the StreamProvider of Completable that a ServiceComponent returns from loginSubject(),
 * so other bindings can depend on it. checkNotNull rejects a null result, and get() asks the
 * component on every call.
 */
package app.di.services;

import static dagger.internal.Preconditions.checkNotNull;

import io.reactivex.Completable;

import app.router.StreamProvider;

import dagger.internal.Factory;

public final class BindingSubjectFactory implements Factory<StreamProvider<Completable>> {
  public final ServiceComponent module;

  public BindingSubjectFactory(ServiceComponent module) {
    this.module = module;
  }

  public static BindingSubjectFactory create(ServiceComponent module) {
    return new BindingSubjectFactory(module);
  }

  public static StreamProvider<Completable> provideLoginSubject(ServiceComponent instance) {
    return checkNotNull(instance.loginSubject());
  }

  @Override
  public StreamProvider<Completable> get() {
    return provideLoginSubject(module);
  }
}

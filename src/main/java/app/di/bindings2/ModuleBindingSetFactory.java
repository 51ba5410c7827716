/*
 * Supplies the set of Completable instances that the bound AppProviders module returns from
 * provideDisposables. A null set is rejected by checkNotNull. get() asks the module again on every
 * call rather than keeping the set.
 */
package app.di.bindings2;

import static dagger.internal.Preconditions.checkNotNull;

import dagger.internal.Factory;

import java.util.Set;

import io.reactivex.Completable;

/**
 * A {@link Factory} for the set of {@link Completable} instances.
 */
public final class ModuleBindingSetFactory implements Factory<Set<Completable>> {
  public final AppProviders module;

  public ModuleBindingSetFactory(AppProviders module) {
    this.module = module;
  }

  public static ModuleBindingSetFactory create(AppProviders module) {
    return new ModuleBindingSetFactory(module);
  }

  public static Set<Completable> provideSet(AppProviders instance) {
    return checkNotNull(instance.provideDisposables());
  }

  @Override
  public Set<Completable> get() {
    return provideSet(module);
  }
}

/*
 * Supplies the WorkManager returned by the bound AppProviders module's provideWorkManager. A null
 * result is rejected by checkNotNull, and each get() asks the module again.
 */
package app.di.bindings2;

import static dagger.internal.Preconditions.checkNotNull;

import dagger.internal.Factory;

import androidx.work.WorkManager;

/**
 * A {@link Factory} for generating instances of {@link WorkManager}.
 */
public final class WorkManagerFactory implements Factory<WorkManager> {
  public final AppProviders module;

  public WorkManagerFactory(AppProviders module) {
    this.module = module;
  }

  public static WorkManagerFactory create(AppProviders module) {
    return new WorkManagerFactory(module);
  }

  public static WorkManager provideWorkManager(AppProviders instance) {
    return checkNotNull(instance.provideWorkManager());
  }

  @Override
  public WorkManager get() {
    return provideWorkManager(module);
  }
}

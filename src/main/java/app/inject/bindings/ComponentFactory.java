/*
 * Dagger factory that exposes the TransactionRepository held by a TransactionRepositoryHolder. It
 * keeps the holder itself rather than a Provider, so every get() asks that same holder again.
 */
package app.inject.bindings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.di.transactions2.TransactionRepository;

public final class ComponentFactory implements Factory<TransactionRepository> {
    public final TransactionRepositoryHolder dependency;

    public ComponentFactory(TransactionRepositoryHolder dependency) {
        this.dependency = dependency;
    }

    @Override
    public TransactionRepository get() {
        return provideInstance(this.dependency);
    }

    public static TransactionRepository provideInstance(TransactionRepositoryHolder dependency) {
        // A null from getSingleTransactionRepository makes checkNotNullFromProvides throw instead
        // of injecting null.
        return Preconditions.checkNotNullFromProvides(dependency.getSingleTransactionRepository());
    }

    public static ComponentFactory create(TransactionRepositoryHolder dependency) {
        return new ComponentFactory(dependency);
    }
}

/*
 * Wraps a TransactionDetailsActionsComponent.Builder in a new TransactionDetailsActionsBuilder.
 * create and the constructor only store the provider, and each get pulls one component builder and
 * constructs the wrapper.
 */
package transaction.details.actions;

import dagger.internal.Factory;

import javax.inject.Provider;

import component.TransactionDetailsActionsComponent;

public final class ReportFactory implements Factory<TransactionDetailsActionsBuilder> {
	public final Provider<TransactionDetailsActionsComponent.Builder> componentProvider;

	public ReportFactory(Provider<TransactionDetailsActionsComponent.Builder> componentProvider) {
		this.componentProvider = componentProvider;
	}

	public static ReportFactory create(Provider<TransactionDetailsActionsComponent.Builder> componentProvider) {
		return new ReportFactory(componentProvider);
	}

	/**
	 * Direct path for callers that already hold a component builder, with no provider lookup.
	 */
	public static TransactionDetailsActionsBuilder newInstance(TransactionDetailsActionsComponent.Builder component) {
		return new TransactionDetailsActionsBuilder(component);
	}

	@Override
	public TransactionDetailsActionsBuilder get() {
		return newInstance(componentProvider.get());
	}
}

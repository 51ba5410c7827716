package transaction.details.actions;

import dagger.internal.Factory;

import javax.inject.Provider;

import transactiondetails.TransactionDetailsComponent;

/**
 * Creates a TransactionDetailsActionsBuilder. The component builder is fetched on every get call,
 * not once at construction.
 */
public final class ReportFactory implements Factory<TransactionDetailsActionsBuilder> {
	public final Provider<TransactionDetailsComponent.Builder> componentProvider;

	public ReportFactory(Provider<TransactionDetailsComponent.Builder> componentProvider) {
		this.componentProvider = componentProvider;
	}

	public static ReportFactory create(Provider<TransactionDetailsComponent.Builder> componentProvider) {
		return new ReportFactory(componentProvider);
	}

	public static TransactionDetailsActionsBuilder newInstance(TransactionDetailsComponent.Builder component) {
		return new TransactionDetailsActionsBuilder(component);
	}

	@Override
	public TransactionDetailsActionsBuilder get() {
		return newInstance(componentProvider.get());
	}
}

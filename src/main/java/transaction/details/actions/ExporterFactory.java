/*
 * Produces TransactionDetailsActionsPresenter objects. Each receives a
 * TransactionDetailsActionsView fetched from the stored provider when get runs, while newInstance
 * builds one from a view already in hand.
 */
package transaction.details.actions;

import dagger.internal.Factory;

import javax.inject.Provider;

import app.overview.transactiondetails.TransactionDetailsActionsView;

public final class ExporterFactory implements Factory<TransactionDetailsActionsPresenter> {
	public final Provider<TransactionDetailsActionsView> viewProvider;

	/**
	 * Stores the provider without calling it, so no view is created until the first get.
	 */
	public ExporterFactory(Provider<TransactionDetailsActionsView> viewProvider) {
		this.viewProvider = viewProvider;
	}

	public static ExporterFactory create(Provider<TransactionDetailsActionsView> viewProvider) {
		return new ExporterFactory(viewProvider);
	}

	public static TransactionDetailsActionsPresenter newInstance(TransactionDetailsActionsView view) {
		return new TransactionDetailsActionsPresenter(view);
	}

	@Override
	public TransactionDetailsActionsPresenter get() {
		return newInstance(viewProvider.get());
	}
}

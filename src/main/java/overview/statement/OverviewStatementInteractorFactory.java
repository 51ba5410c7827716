/*
 * Supplies OverviewStatementInteractorImpl instances from seven providers. The constructor and
 * create only store them; each get call resolves all seven in declaration order and passes the
 * results by position to newInstance, which builds a new interactor. By position, accountsProvider
 * gives an AccountService, balanceProvider a FeatureRepository, transactionsProvider a
 * PaymentRepository, sessionProvider a TransactionRepository, currencyProvider an
 * AccountSelectionView and dateProvider a SelectedCustomer. statementProvider gives a ResultMapper
 * from TransactionSource to an Observable list of EnrichedTransaction.
 */
package overview.statement;

import dagger.internal.Factory;

import app.factories.core3.SelectedCustomer;
import app.overview4.EnrichedTransaction;
import app.overview4.PaymentRepository;
import app.payments.di.TransactionRepository;
import app.payments.di.TransactionSource;
import app.feature3.FeatureRepository;
import app.router.ResultMapper;
import account.selection.AccountService;
import accountselection.AccountSelectionView;

import io.reactivex.Observable;

import com.belleto.mobile.business.overview.plugins.statement.OverviewStatementInteractorImpl;

import javax.inject.Provider;

import java.util.List;

public final class OverviewStatementInteractorFactory implements Factory<OverviewStatementInteractorImpl> {
    public final Provider<AccountService> accountsProvider;
    public final Provider<FeatureRepository> balanceProvider;
    public final Provider<PaymentRepository> transactionsProvider;
    public final Provider<TransactionRepository> sessionProvider;
    public final Provider<AccountSelectionView> currencyProvider;
    public final Provider<SelectedCustomer> dateProvider;
    /**
     * Dagger keys bindings by the full type including type arguments, so the mapper bound for this
     * provider must have exactly this generic signature.
     */
    public final Provider<ResultMapper<TransactionSource, Observable<List<EnrichedTransaction>>>> statementProvider;

    public OverviewStatementInteractorFactory(
            Provider<AccountService> accountsProvider,
            Provider<FeatureRepository> balanceProvider,
            Provider<PaymentRepository> transactionsProvider,
            Provider<TransactionRepository> sessionProvider,
            Provider<AccountSelectionView> currencyProvider,
            Provider<SelectedCustomer> dateProvider,
            Provider<ResultMapper<TransactionSource, Observable<List<EnrichedTransaction>>>> statementProvider
    ) {
        this.accountsProvider = accountsProvider;
        this.balanceProvider = balanceProvider;
        this.transactionsProvider = transactionsProvider;
        this.sessionProvider = sessionProvider;
        this.currencyProvider = currencyProvider;
        this.dateProvider = dateProvider;
        this.statementProvider = statementProvider;
    }

    /**
     * Behaves the same as the constructor and keeps the seven providers in the same order.
     */
    public static OverviewStatementInteractorFactory create(
            Provider<AccountService> accountsProvider,
            Provider<FeatureRepository> balanceProvider,
            Provider<PaymentRepository> transactionsProvider,
            Provider<TransactionRepository> sessionProvider,
            Provider<AccountSelectionView> currencyProvider,
            Provider<SelectedCustomer> dateProvider,
            Provider<ResultMapper<TransactionSource, Observable<List<EnrichedTransaction>>>> statementProvider
    ) {
        return new OverviewStatementInteractorFactory(
                accountsProvider,
                balanceProvider,
                transactionsProvider,
                sessionProvider,
                currencyProvider,
                dateProvider,
                statementProvider
        );
    }

    /**
     * Direct construction path; the parameter order is the one get uses when it resolves the
     * providers.
     */
    public static OverviewStatementInteractorImpl newInstance(
            AccountService accountService,
            FeatureRepository featureRepository,
            PaymentRepository paymentRepository,
            TransactionRepository transactionRepository,
            AccountSelectionView accountSelectionView,
            SelectedCustomer selectedCustomer,
            ResultMapper<TransactionSource, Observable<List<EnrichedTransaction>>> resultMapper
    ) {
        return new OverviewStatementInteractorImpl(
                accountService,
                featureRepository,
                paymentRepository,
                transactionRepository,
                accountSelectionView,
                selectedCustomer,
                resultMapper
        );
    }

    @Override
    public OverviewStatementInteractorImpl get() {
        // Asks every provider again on each call and keeps nothing between calls, so repeated get
        // calls yield separate interactors.
        return newInstance(
                this.accountsProvider.get(),
                this.balanceProvider.get(),
                this.transactionsProvider.get(),
                this.sessionProvider.get(),
                this.currencyProvider.get(),
                this.dateProvider.get(),
                this.statementProvider.get()
        );
    }
}

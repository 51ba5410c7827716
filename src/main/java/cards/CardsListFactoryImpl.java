/*
 * Builds CardsListInteractorImpl objects for Dagger from twelve providers. The constructor and
 * create receive the providers in the interactor's argument order. Each provider is stored in a
 * field whose name often does not match its type, so the wiring is fixed by position and type, not
 * by name. get() fetches one value from every provider in that same order and passes them to
 * assemble, which forwards them unchanged to the CardsListInteractorImpl constructor. Nothing is
 * requested from any provider before get() runs.
 */
package cards;

import app.cards.Card;
import app.cards.CardsRepository2;
import app.cards.WalletView;
import app.device3.DeviceRepository;
import app.factories.core3.SelectedCustomer;
import app.onboarding3.OnboardingRepository;
import app.router.LazyStreamProvider;
import app.router.ResultMapper;
import app.router.StreamProvider;
import app.wallet4.WalletRepository;
import com.belleto.mobile.business.cards.list.CardsListInteractorImpl;
import dagger.internal.Factory;
import io.reactivex.disposables.Disposable;
import functional.util.QueryResult;
import java.util.List;
import javax.inject.Provider;
import prilaren.PluginRegistry;
import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;
import kotlin.Pair;

public final class CardsListFactoryImpl implements Factory<CardsListInteractorImpl> {
    /**
     * Fields are declared in a different order from the constructor parameters. For example, this
     * field receives provider9, the CardsRepository2, and flagProvider below receives provider8,
     * the StreamProvider of Observable<Boolean>.
     */
    public final Provider<CardsRepository2> cardMapperProvider;
    /**
     * Receives provider3, the ResultMapper from String to Single<QueryResult>, which is the third
     * interactor argument.
     */
    public final Provider<ResultMapper<String, Single<QueryResult>>> cardsByIdProvider;
    public final Provider<StreamProvider<Observable<Boolean>>> flagProvider;
    public final Provider<SelectedCustomer> presenterProvider;
    public final Provider<OnboardingRepository> analyticsProvider;
    public final Provider<LazyStreamProvider<List<Card>>> cardListProvider;
    public final Provider<DeviceRepository> preferencesProvider;
    public final Provider<ResultMapper<String, Single<Boolean>>> visibilityProvider;
    public final Provider<WalletRepository> navigationProvider;
    public final Provider<PluginRegistry> contextProvider;
    /**
     * Receives provider5, the ResultMapper from a WalletView and String pair to a Disposable.
     */
    public final Provider<ResultMapper<Pair<WalletView, String>, Disposable>> resultCacheProvider;
    public final Provider<StreamProvider<Completable>> eventProvider;

    public CardsListFactoryImpl(
            Provider<SelectedCustomer> provider,
            Provider<PluginRegistry> provider2,
            Provider<ResultMapper<String, Single<QueryResult>>> provider3,
            Provider<LazyStreamProvider<List<Card>>> provider4,
            Provider<ResultMapper<Pair<WalletView, String>, Disposable>> provider5,
            Provider<StreamProvider<Completable>> provider6,
            Provider<ResultMapper<String, Single<Boolean>>> provider7,
            Provider<StreamProvider<Observable<Boolean>>> provider8,
            Provider<CardsRepository2> provider9,
            Provider<WalletRepository> provider10,
            Provider<DeviceRepository> provider11,
            Provider<OnboardingRepository> provider12
    ) {
        // Every one of the twelve parameters has a distinct generic type. Each assignment pairs a
        // parameter with the field of the same type, so swapping two assignments fails to compile
        // instead of silently miswiring the interactor.
        this.presenterProvider = provider;
        this.contextProvider = provider2;
        this.cardsByIdProvider = provider3;
        this.cardListProvider = provider4;
        this.resultCacheProvider = provider5;
        this.eventProvider = provider6;
        this.visibilityProvider = provider7;
        this.flagProvider = provider8;
        this.cardMapperProvider = provider9;
        this.navigationProvider = provider10;
        this.preferencesProvider = provider11;
        this.analyticsProvider = provider12;
    }

    public static CardsListFactoryImpl create(
            Provider<SelectedCustomer> provider,
            Provider<PluginRegistry> provider2,
            Provider<ResultMapper<String, Single<QueryResult>>> provider3,
            Provider<LazyStreamProvider<List<Card>>> provider4,
            Provider<ResultMapper<Pair<WalletView, String>, Disposable>> provider5,
            Provider<StreamProvider<Completable>> provider6,
            Provider<ResultMapper<String, Single<Boolean>>> provider7,
            Provider<StreamProvider<Observable<Boolean>>> provider8,
            Provider<CardsRepository2> provider9,
            Provider<WalletRepository> provider10,
            Provider<DeviceRepository> provider11,
            Provider<OnboardingRepository> provider12
    ) {
        // Only forwards the twelve providers to the constructor, in the same order.
        return new CardsListFactoryImpl(provider, provider2, provider3, provider4, provider5, provider6, provider7, provider8, provider9, provider10, provider11, provider12);
    }

    /**
     * Lets a caller that already holds all twelve dependencies build the interactor directly,
     * without providers. The arguments are passed through unchanged and in the order received.
     */
    public static CardsListInteractorImpl assemble(
            SelectedCustomer presenter,
            PluginRegistry context,
            ResultMapper<String, Single<QueryResult>> cardsMapper,
            LazyStreamProvider<List<Card>> cardsStream,
            ResultMapper<Pair<WalletView, String>, Disposable> cacheMapper,
            StreamProvider<Completable> intentBus,
            ResultMapper<String, Single<Boolean>> visibilityMapper,
            StreamProvider<Observable<Boolean>> visibilityStream,
            CardsRepository2 cardMapper,
            WalletRepository navigation,
            DeviceRepository preferences,
            OnboardingRepository analytics
    ) {
        return new CardsListInteractorImpl(presenter, context, cardsMapper, cardsStream, cacheMapper, intentBus, visibilityMapper, visibilityStream, cardMapper, navigation, preferences, analytics);
    }

    @Override
    public CardsListInteractorImpl get() {
        // The providers are queried in parameter order. For example, the fourth argument comes
        // from cardListProvider, the LazyStreamProvider of List<Card>, and the ninth comes from
        // cardMapperProvider, the CardsRepository2. Because assemble's parameter types all differ,
        // a reordered argument would not compile. Each call constructs a new interactor.
        return assemble(
                this.presenterProvider.get(),
                this.contextProvider.get(),
                this.cardsByIdProvider.get(),
                this.cardListProvider.get(),
                this.resultCacheProvider.get(),
                this.eventProvider.get(),
                this.visibilityProvider.get(),
                this.flagProvider.get(),
                this.cardMapperProvider.get(),
                this.navigationProvider.get(),
                this.preferencesProvider.get(),
                this.analyticsProvider.get());
    }
}

package app.network.wiring;

import app.architect.PresenterFactory;
import app.cards.googlepay.CardTokenRepository;
import app.cards.googlepay.CardsRefreshListener;
import app.cards.googlepay.TokenControlInteractorImplFactory;
import app.cards.token.TokenDataFactory;
import app.cards.token.TokenInteractorFactory;
import app.common.ViewDetails;
import app.common.ViewListener;
import app.common.ViewManager;
import app.factories.feature.ComposerFactory;
import app.factories.feature.ReceiptFactory;
import app.factories.feature.TokenControlScreen;
import app.factories.feature.TokenControlView2;
import app.factories.feature.TokenFactory;
import app.loading.DeferredStateRenderer;
import com.belleto.mobile.business.cards.token.TokenControlInteractorImpl;
import confirmation.di.ConfirmationDialogComponentImpl;
import confirmation2.ConfirmationDialogBuilder;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import java.util.Collections;
import java.util.Map;
import java.util.Set;
import javax.inject.Provider;
import kotlin.Unit;
import retrofit2.Retrofit;

/**
 * The token control screen's component ({@link ServiceComponent}: TokenControlNodeBuilder builds
 * it for one card), written by hand in the form that Dagger generates: its state is the screen's
 * router (TokenControlView2, which asks to confirm a token's removal) over
 * TokenControlInteractorImpl and the card's token store (the bank's token API of ServiceModule over
 * the stored tokens), with TokenControlView and TokenControlPresenter showing the card's tokens.
 */
public final class ServiceComponentImpl implements ServiceComponent {
  private final Provider<TokenControlView2> routerProvider;

  private ServiceComponentImpl(Parent parent, CardsRefreshListener listener, String cardId) {
    Provider<CardTokenRepository> repositoryProvider = DoubleCheck.provider(
        () -> TokenInteractorFactory.newInstance(RetrofitApiServiceFactory.newInstance(parent.retrofit.get()),
            TokenDataFactory.newToken()));
    Provider<TokenControlInteractorImpl> interactorProvider = DoubleCheck.provider(
        TokenControlInteractorImplFactory.create(() -> cardId, () -> listener, repositoryProvider));
    javax.inject.Provider<Map<Class<?>, PresenterFactory>> presentersProvider = () -> Collections
        .<Class<?>, PresenterFactory>singletonMap(TokenControlScreen.class,
            TokenFactory.newInstance(interactorProvider.get()));
    javax.inject.Provider<Set<ViewListener>> viewsProvider = () -> Collections.<ViewListener>singleton(
        ReceiptFactory.newInstance(new DeferredStateRenderer(), parent.backClicks.get()));
    Provider<ViewDetails> viewDetailsProvider =
        DoubleCheck.provider(ComponentSetFactory.create(presentersProvider, viewsProvider));
    this.routerProvider = DoubleCheck.provider(() -> ComposerFactory.newInstance(
        new ConfirmationDialogBuilder(new ConfirmationDialogComponentImpl.Builder(parent.viewManager)),
        interactorProvider.get(), viewDetailsProvider.get(), parent.viewManager.get()));
  }

  @Override
  public TokenControlView2 getState() {
    return routerProvider.get();
  }

  /** What the component takes from the one that builds it. */
  public static final class Parent {
    final Provider<Retrofit> retrofit;

    final Provider<b40.o_2<Unit>> backClicks;

    final Provider<ViewManager> viewManager;

    /**
     * retrofit: the signed-in customer's API client; backClicks: the back presses that close the
     * screen.
     */
    public Parent(Provider<Retrofit> retrofit, Provider<b40.o_2<Unit>> backClicks,
        Provider<ViewManager> viewManager) {
      this.retrofit = retrofit;
      this.backClicks = backClicks;
      this.viewManager = viewManager;
    }
  }

  public static final class Builder implements ServiceComponent.Builder {
    private final Parent parent;

    private CardsRefreshListener config;

    private String baseUrl;

    public Builder(Parent parent) {
      this.parent = parent;
    }

    @Override
    public Builder setConfig(CardsRefreshListener config) {
      this.config = Preconditions.checkNotNull(config);
      return this;
    }

    @Override
    public Builder setBaseUrl(String baseUrl) {
      this.baseUrl = Preconditions.checkNotNull(baseUrl);
      return this;
    }

    @Override
    public ServiceComponent build() {
      Preconditions.checkBuilderRequirement(config, CardsRefreshListener.class);
      Preconditions.checkBuilderRequirement(baseUrl, String.class);
      return new ServiceComponentImpl(parent, config, baseUrl);
    }
  }
}

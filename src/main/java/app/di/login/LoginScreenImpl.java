/*
 * Wires the login screen's component. The Builder collects four required values, and build()
 * checks them before running the constructor. The constructor reads most of the Parent's providers
 * at once and builds the interactor. It then builds the presenters and a lazily built view set
 * over the same login method list, and ends with the router that getState() returns. The back
 * clicks, and the language repository inside the config map, are read only when the view set is
 * asked for, not at construction.
 */
package app.di.login;

import android.text.InputFilter;
import app.architect.PresenterFactory;
import app.authentication.LoginStateHolder;
import app.authentication.login.LoginFlowRouter;
import app.authentication.login.LoginMethodsResolver;
import app.authentication.login.LoginPresenter;
import app.authentication.login.LoginStateFactory;
import app.authentication.login.UserIdHolder;
import app.authentication3.ReasonSourceFactory;
import app.biometric6.BiometricAuthNodeBuilder;
import app.biometric7.LoginInteractor;
import app.common.Priority;
import app.common.ViewDetails;
import app.common.ViewListener;
import app.common.ViewManager;
import app.di.biometric.BiometricPromptView;
import app.di3.ConfigMapFactory;
import app.factories.authentication.AuthenticationStatusLabel;
import app.factory.network.RetrofitComponent;
import app.locale.LanguageRepository;
import app.locale.SettingsStore;
import app.login.domain.LoginRouter;
import app.login.domain.SavedLoginInfo;
import app.lorsalin.PinCalculatorPresenter;
import app.lorsalin.PinCalculatorViewImpl;
import app.router.ResultMapper;
import app.router.StreamProvider;
import app.smartid.login.SmartIdLoginPresenter;
import app.smartid.login.SmartIdLoginScreen;
import app.wiring.core.BiometricLoginPresenter;
import app.wiring.core.BiometricLoginView;
import app.wiring.media.SibilantSuffixRemover;
import app.wiring.media.SuffixReplacer;
import app.wiring.core2.TaskFactory;
import authentication.AuthenticationFeature;
import com.belleto.mobile.business.authentication.login.LoginInteractorImpl;
import com.belleto.mobile.business.authentication.login.LoginMethod;
import com.belleto.mobile.business.authentication.login.PreferredLoginMethod;
import dagger.internal.Preconditions;
import functional.util.Optional;
import io.reactivex.Observable;
import io.reactivex.Single;
import java.util.List;
import java.util.Map;
import java.util.Set;
import javax.inject.Provider;
import mobileid.MobileIdFormView;
import mobileid.MobileIdPresenter;
import pinlogin.PinLoginPresenter;
import pinlogin.PinLoginViewImpl;

/**
 * The implementation of {@link LoginScreen}, written by hand in the form that Dagger generates for
 * a subcomponent: its router is the {@link LoginFlowRouter} over one {@link LoginInteractorImpl},
 * which is the listener of the authentication, biometric login and biometric prompt nodes that the
 * router builds; the view is the login screen's layout (LoginFactory) with a presenter and a view
 * for the login screen and each available login method (LoginPresenters, the methods from
 * LoginMethodsResolver); one UserIdHolder is shared by the methods' forms.
 */
public final class LoginScreenImpl implements LoginScreen {
  private final LoginFlowRouter router;

  private LoginScreenImpl(Parent parent, LoginRouter listener, Optional<String> title,
      Optional<AuthenticationStatusLabel> statusLabel, Priority priority) {
    // One holder is handed both to the interactor and to the router below, so the two share the
    // same login authentication state; separate instances would split it.
    LoginStateHolder loginAuthenticationStream = new LoginStateHolder();
    LoginInteractorImpl interactor = app.login.domain.LoginInteractorFactory.newInstance(parent.languageRepository.get(),
        listener, title, loginAuthenticationStream, parent.biometricLoginStream.get(),
        parent.getSavedLoginInfo.get(), parent.preferredLoginMethod.get());

    // The method list is resolved once and passed to both the presenter map and the view set,
    // which keeps presenters and views keyed to the same methods.
    List<LoginMethod> loginMethods = LoginItemsFactory.provideLoginItems(parent.loginMethods.get());
    // One instance goes to the PIN, Smart-ID, Mobile ID and PIN calculator presenters, so they
    // share whatever user id it holds.
    UserIdHolder userIdHolder = new UserIdHolder();
    // Built from the settings store at construction and used only as the Smart-ID screen's input
    // filter.
    InputFilter personalCodeFilter = InputFilterFactory.provideInputFilter(parent.settingsStore.get());
    // Every presenter wraps the same interactor; BindingMapFactory receives all six together with
    // the method list.
    Map<Class<?>, PresenterFactory> presenters = BindingMapFactory.provideBindingMap(loginMethods,
        new LoginPresenter(interactor), new BiometricLoginPresenter(interactor),
        new PinLoginPresenter(interactor, userIdHolder),
        new SmartIdLoginPresenter(interactor, userIdHolder),
        new MobileIdPresenter(interactor, userIdHolder),
        new PinCalculatorPresenter(interactor, userIdHolder));
    // A provider rather than a set: each get() builds a new set, with the views passed as
    // suppliers rather than instances, and parent.backClicks is read only at that point.
    javax.inject.Provider<Set<ViewListener>> views = () -> BindingSetFactory.provideBindingSet(loginMethods,
        () -> LoginStateFactory.newInstance(parent.backClicks.get(),
            () -> ConfigMapFactory.configMap(parent.languageRepository.get(), new SuffixReplacer(),
                new SibilantSuffixRemover()), title, loginMethods, statusLabel), BiometricLoginView::new,
        PinLoginViewImpl::new, () -> new SmartIdLoginScreen(personalCodeFilter),
        MobileIdFormView::new, PinCalculatorViewImpl::new);
    // The priority given to the builder is passed through unchanged to the view details.
    ViewDetails viewDetails = DispatcherFactory.provideDispatcher(presenters, views, priority);

    // The interactor fills four of the router's parameter slots, so each of those roles is served
    // by one object. The authentication, biometric login and biometric prompt builders are fetched
    // from the parent here, once per component.
    this.router = app.authentication.login.ServiceBundleFactory.newInstance(
        ReasonSourceFactory.of(parent.authenticationBuilder.get()),
        TaskFactory.newInstance(parent.biometricLoginBuilder.get()),
        new BiometricAuthNodeBuilder(parent.biometricPromptBuilder.get()),
        loginAuthenticationStream, interactor, interactor, interactor, interactor, viewDetails,
        parent.viewManager.get());
  }

  /**
   * Returns the one router built in the constructor; repeated calls do not rebuild it.
   */
  @Override
  public LoginFlowRouter getState() {
    return router;
  }

  /** What the login screen's component takes from its parent. */
  public static final class Parent {
    /**
     * Read in the constructor for the interactor, and again inside the config map supplier
     * whenever the view set is built.
     */
    final Provider<LanguageRepository> languageRepository;

    final Provider<SettingsStore> settingsStore;

    final Provider<LoginMethodsResolver> loginMethods;

    final Provider<LoginInteractor> biometricLoginStream;

    final Provider<ResultMapper<LoginMethod, Single<SavedLoginInfo>>> getSavedLoginInfo;

    final Provider<StreamProvider<Observable<PreferredLoginMethod>>> preferredLoginMethod;

    final Provider<RetrofitComponent.Builder> authenticationBuilder;

    final Provider<AuthenticationFeature.Builder> biometricLoginBuilder;

    final Provider<BiometricPromptView.Builder> biometricPromptBuilder;

    /**
     * Read lazily, only when the view set provider is invoked; the wildcard accepts a provider of
     * any o_2 subtype.
     */
    final Provider<? extends b40.o_2<kotlin.Unit>> backClicks;

    final Provider<ViewManager> viewManager;

    /**
     * @param loginMethods the available login methods (a LoginMethodsResolver over the
     *     language repository and the biometric and PIN enabled streams)
     * @param biometricLoginStream the biometric login's state stream (app.singleton
     *     BiometricLoginRelay, one for the app)
     * @param getSavedLoginInfo app.login.domain.GetSavedLoginInfo over the login credentials
     * @param backClicks the phone's back (the activity's relay), which closes the login
     */
    public Parent(Provider<LanguageRepository> languageRepository,
        Provider<SettingsStore> settingsStore, Provider<LoginMethodsResolver> loginMethods,
        Provider<LoginInteractor> biometricLoginStream,
        Provider<ResultMapper<LoginMethod, Single<SavedLoginInfo>>> getSavedLoginInfo,
        Provider<StreamProvider<Observable<PreferredLoginMethod>>> preferredLoginMethod,
        Provider<RetrofitComponent.Builder> authenticationBuilder,
        Provider<AuthenticationFeature.Builder> biometricLoginBuilder,
        Provider<BiometricPromptView.Builder> biometricPromptBuilder,
        Provider<? extends b40.o_2<kotlin.Unit>> backClicks, Provider<ViewManager> viewManager) {
      // No null checks here: a null provider fails only when the component first calls it.
      this.languageRepository = languageRepository;
      this.settingsStore = settingsStore;
      this.loginMethods = loginMethods;
      this.biometricLoginStream = biometricLoginStream;
      this.getSavedLoginInfo = getSavedLoginInfo;
      this.preferredLoginMethod = preferredLoginMethod;
      this.authenticationBuilder = authenticationBuilder;
      this.biometricLoginBuilder = biometricLoginBuilder;
      this.biometricPromptBuilder = biometricPromptBuilder;
      this.backClicks = backClicks;
      this.viewManager = viewManager;
    }
  }

  /** The builder that LoginNodeBuilder fills; each build makes a new component. */
  public static final class Builder implements LoginScreen.Builder {
    private final Parent parent;

    /**
     * The four fields below stay null until their setter runs, and build() rejects any left unset.
     */
    private LoginRouter router;

    private Optional<String> title;

    private Optional<AuthenticationStatusLabel> statusLabel;

    private Priority priority;

    public Builder(Parent parent) {
      this.parent = parent;
    }

    @Override
    public Builder withRouter(LoginRouter router) {
      // Preconditions.checkNotNull throws NullPointerException on null, so a missing value fails
      // at the setter rather than inside the component.
      this.router = Preconditions.checkNotNull(router);
      return this;
    }

    @Override
    public Builder withOptionalTitle(Optional<String> title) {
      this.title = Preconditions.checkNotNull(title);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Builder withStatusLabel(Optional<? extends AuthenticationStatusLabel> statusLabel) {
      // The unchecked cast drops the wildcard so the argument fits the field's type; the null
      // check runs before the cast.
      this.statusLabel = (Optional<AuthenticationStatusLabel>) Preconditions.checkNotNull(statusLabel);
      return this;
    }

    @Override
    public Builder withPriority(Priority priority) {
      this.priority = Preconditions.checkNotNull(priority);
      return this;
    }

    @Override
    public LoginScreen build() {
      // Each unset requirement throws IllegalStateException naming the missing type, checked in
      // this order, before any provider is touched.
      Preconditions.checkBuilderRequirement(router, LoginRouter.class);
      Preconditions.checkBuilderRequirement(title, Optional.class);
      Preconditions.checkBuilderRequirement(statusLabel, Optional.class);
      Preconditions.checkBuilderRequirement(priority, Priority.class);
      // The fields are not cleared, so calling build() again makes another component with the same
      // values.
      return new LoginScreenImpl(parent, router, title, statusLabel, priority);
    }
  }
}

package app.factory.network;

import app.authentication3.AuthenticationRouter;
import app.authentication3.ModelFactory;
import app.common.ViewManager;
import app.factories.authentication.AuthStateListener;
import app.factories.authentication.AuthenticationInteractorFactory;
import app.factories.authentication.AuthenticationCredentials;
import app.factories.authentication.AuthenticationViewModel;
import app.factories.authentication.LoginResult;
import app.login.domain.LoginCredentialsRepository;
import app.login.domain.SavedLoginInfo;
import app.router.ResultMapper;
import app.router.StreamProvider;
import app.settings4.SettingsComponentImpl;
import challenge.ChallengeComponent;
import com.belleto.mobile.business.authentication.AuthenticationInteractorImpl;
import confirmation.di.ConfirmationDialogComponentImpl;
import confirmation2.ConfirmationDialogBuilder;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import io.reactivex.Completable;
import b40.b_2;
import b40.o_2;
import javax.inject.Provider;

/**
 * The implementation of {@link RetrofitComponent}, the authentication node's component (what
 * AuthenticationNodeBuilder builds), written by hand in the form that Dagger generates for a
 * subcomponent: its router is the {@link AuthenticationRouter} over one
 * {@link AuthenticationInteractorImpl}, which logs in with the given credentials through the
 * parent's authentication use case and tells the listener and the login screen's stream how it
 * goes. The router's challenge and confirmation dialogs are the challenge and confirmation
 * components, with the interactor as their listener.
 */
public final class RetrofitComponentImpl implements RetrofitComponent {
  private final Provider<AuthenticationRouter> routerProvider;

  private RetrofitComponentImpl(Parent parent, AuthenticationCredentials credentials,
      AuthStateListener listener, AuthenticationViewModel stream) {
    final Provider<AuthenticationInteractorImpl> interactorProvider = DoubleCheck.provider(
        () -> AuthenticationInteractorFactory.newInstance(parent.loginCredentialsRepository.get(),
            credentials, listener, stream, parent.authenticate.get(),
            completing(parent.saveLoginInfo.get()), completing(parent.clearAppData.get())));
    this.routerProvider = DoubleCheck.provider(() -> {
      AuthenticationInteractorImpl interactor = interactorProvider.get();
      return ModelFactory.of(
          new ConfirmationDialogBuilder(
              new ConfirmationDialogComponentImpl.Builder(parent.viewManager)),
          new ChallengeComponent(new SettingsComponentImpl.Factory(parent.viewManager)),
          interactor,
          interactor,
          interactor,
          parent.viewManager.get());
    });
  }

  /** The saving step, its Completable under the short name that the interactor takes. */
  private static ResultMapper<SavedLoginInfo, b_2> completing(
      ResultMapper<SavedLoginInfo, Completable> step) {
    return new ResultMapper<SavedLoginInfo, b_2>() {
      @Override
      public b_2 invoke(SavedLoginInfo input) {
        return b_2.from(step.invoke(input));
      }
    };
  }

  /** The clearing step, its Completable under the short name that the interactor takes. */
  private static StreamProvider<b_2> completing(StreamProvider<Completable> step) {
    return new StreamProvider<b_2>() {
      @Override
      public b_2 invoke() {
        return b_2.from(step.invoke());
      }
    };
  }

  @Override
  public AuthenticationRouter getState() {
    return routerProvider.get();
  }

  /** What the authentication component takes from its parent. */
  public static final class Parent {
    final Provider<LoginCredentialsRepository> loginCredentialsRepository;

    final Provider<ResultMapper<AuthenticationCredentials, o_2<LoginResult>>> authenticate;

    final Provider<ResultMapper<SavedLoginInfo, Completable>> saveLoginInfo;

    final Provider<StreamProvider<Completable>> clearAppData;

    final Provider<ViewManager> viewManager;

    public Parent(Provider<LoginCredentialsRepository> loginCredentialsRepository,
        Provider<ResultMapper<AuthenticationCredentials, o_2<LoginResult>>> authenticate,
        Provider<ResultMapper<SavedLoginInfo, Completable>> saveLoginInfo,
        Provider<StreamProvider<Completable>> clearAppData,
        Provider<ViewManager> viewManager) {
      this.loginCredentialsRepository = loginCredentialsRepository;
      this.authenticate = authenticate;
      this.saveLoginInfo = saveLoginInfo;
      this.clearAppData = clearAppData;
      this.viewManager = viewManager;
    }
  }

  /** The builder that AuthenticationNodeBuilder fills; each build makes a new component. */
  public static final class Builder implements RetrofitComponent.Builder {
    private final Parent parent;

    private AuthenticationViewModel stream;

    private AuthStateListener listener;

    private AuthenticationCredentials credentials;

    public Builder(Parent parent) {
      this.parent = parent;
    }

    @Override
    public Builder setModule(AuthenticationViewModel module) {
      this.stream = Preconditions.checkNotNull(module);
      return this;
    }

    @Override
    public Builder setInterceptor(AuthStateListener interceptor) {
      this.listener = Preconditions.checkNotNull(interceptor);
      return this;
    }

    @Override
    public Builder setJsonMapper(AuthenticationCredentials moshi) {
      this.credentials = Preconditions.checkNotNull(moshi);
      return this;
    }

    @Override
    public RetrofitComponent build() {
      Preconditions.checkBuilderRequirement(stream, AuthenticationViewModel.class);
      Preconditions.checkBuilderRequirement(listener, AuthStateListener.class);
      Preconditions.checkBuilderRequirement(credentials, AuthenticationCredentials.class);
      return new RetrofitComponentImpl(parent, credentials, listener, stream);
    }
  }
}

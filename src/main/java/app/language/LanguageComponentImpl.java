package app.language;

import app.accounts.factory.ComposedFactory;
import app.accounts.factory.LanguageBottomSheetPresenter;
import app.bottomsheet.SessionFactory;
import app.architect.PresenterFactory;
import app.common.ViewDetails;
import app.common.ViewListener;
import app.common.ViewManager;
import app.factories.language.ChangeLanguageInteractorFactory;
import app.inject.bottomsheet.BottomSheetComponentImpl;
import app.locale.LanguageRepository;
import com.belleto.mobile.business.language.ChangeLanguageInteractorImpl;
import dagger.internal.DoubleCheck;
import java.util.Collections;
import javax.inject.Provider;

/**
 * The language choice's component ({@link LanguageComponent}: ChangeLanguageRouterBuilder creates
 * it), written by hand in the form that Dagger generates: its state is the language sheet's router
 * (LanguageBottomSheetPresenter) over ChangeLanguageInteractorImpl, which opens the sheet of the
 * country's languages and saves the chosen one.
 */
public final class LanguageComponentImpl implements LanguageComponent {
  private final Provider<LanguageBottomSheetPresenter> routerProvider;

  private LanguageComponentImpl(Factory parent) {
    Provider<ChangeLanguageInteractorImpl> interactorProvider =
        DoubleCheck.provider(ChangeLanguageInteractorFactory.create(parent.languageRepositoryProvider));
    this.routerProvider = DoubleCheck.provider(ComposedFactory.create(
        () -> SessionFactory.newInstance(new BottomSheetComponentImpl.Builder(parent.viewManagerProvider::get)),
        interactorProvider::get, interactorProvider::get,
        // The sheet's toolbar button (ChangeLanguageViewImpl, LanguageModule) is not in the build
        // yet: the node holds an empty frame until it is.
        () -> ViewDetails.Companion.WithoutView(Collections.<Class<?>, PresenterFactory>emptyMap(),
            Collections::<ViewListener>emptySet),
        parent.viewManagerProvider));
  }

  @Override
  public LanguageBottomSheetPresenter getState() {
    return routerProvider.get();
  }

  /** The factory that ChangeLanguageRouterBuilder holds; each create makes a new component. */
  public static final class Factory implements LanguageComponent.Factory {
    final Provider<LanguageRepository> languageRepositoryProvider;
    final Provider<ViewManager> viewManagerProvider;

    public Factory(Provider<LanguageRepository> languageRepositoryProvider,
        Provider<ViewManager> viewManagerProvider) {
      this.languageRepositoryProvider = languageRepositoryProvider;
      this.viewManagerProvider = viewManagerProvider;
    }

    @Override
    public LanguageComponent create() {
      return new LanguageComponentImpl(this);
    }
  }
}

package app.language;

import app.accounts.factory.ChangeLanguageView;
import app.accounts.factory.ComposedFactory;
import app.accounts.factory.LanguageBottomSheetPresenter;
import app.accounts.factory.SummaryFactory;
import app.accounts.factory.WrapperFactory;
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
 * country's languages and saves the chosen one; its view is the toolbar button
 * (ChangeLanguageViewImpl, the current language's flag) whose click opens the sheet.
 */
public final class LanguageComponentImpl implements LanguageComponent {
  private final Provider<LanguageBottomSheetPresenter> routerProvider;

  private LanguageComponentImpl(Factory parent) {
    Provider<ChangeLanguageInteractorImpl> interactorProvider =
        DoubleCheck.provider(ChangeLanguageInteractorFactory.create(parent.languageRepositoryProvider));
    this.routerProvider = DoubleCheck.provider(ComposedFactory.create(
        () -> SessionFactory.newInstance(new BottomSheetComponentImpl.Builder(parent.viewManagerProvider::get)),
        interactorProvider::get, interactorProvider::get,
        // The sheet's toolbar button: the current language's flag in the parent screen's toolbar.
        () -> ViewDetails.Companion.WithoutView(Collections.<Class<?>, PresenterFactory>singletonMap(
            ChangeLanguageView.class, SummaryFactory.newInstance(interactorProvider.get())),
            () -> Collections.<ViewListener>singleton(WrapperFactory.newInstance(
                () -> parent.languageRepositoryProvider.get().getCurrentLanguage()))),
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

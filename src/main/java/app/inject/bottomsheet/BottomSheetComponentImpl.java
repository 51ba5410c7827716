/*
 * Builds the bottom sheet's router from the parent's restore callback and the sheet's information.
 * The interactor and presenter are cached fields, so the presenter and the router share one
 * interactor per component; the router, also cached, puts them in dialog view details with the
 * component's view manager. The builder's setters reject null, and build rejects a value that was
 * never set.
 */
package app.inject.bottomsheet;

import app.architect.PresenterFactory;
import app.architect.Router;
import app.bottomsheet.BottomSheetContract;
import app.bottomsheet.BottomSheetInformation;
import app.bottomsheet.BottomSheetPresenter;
import app.bottomsheet.ClientFactory;
import app.bottomsheet.LoaderFactory;
import app.bottomsheet.ModelFactory;
import app.common.ViewDetails;
import app.common.ViewListener;
import app.common.ViewManager;
import com.belleto.mobile.business.general.confirmation.bottom.BottomSheetDialogInteractorImpl;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import java.util.Collections;
import java.util.Map;
import java.util.Set;
import javax.inject.Provider;
import restore.BottomSheetDialogInteractorFactory;
import restore.RestoreCallback;

/**
 * The bottom sheet's component, written in the form of Dagger's generated subcomponents from the
 * first commit's factories: one interactor that hands the sheet's results to the parent, its
 * presenter over what the sheet shows, and a new dialog view each time the view is created.
 */
public final class BottomSheetComponentImpl implements BottomSheetComponent {
  private final Provider<BottomSheetDialogInteractorImpl> interactorProvider;

  private final Provider<BottomSheetPresenter> presenterProvider;

  private final Provider<Router> routerProvider;

  private BottomSheetComponentImpl(Provider<ViewManager> viewManagerProvider,
      RestoreCallback parentNode, BottomSheetInformation information) {
    // Cached: the parent's callback is the interactor's only input, and this one instance is
    // shared by the presenter and the router.
    this.interactorProvider = DoubleCheck.provider(
        BottomSheetDialogInteractorFactory.create(InstanceFactory.create(parentNode)::get)::get);
    // Cached presenter over the interactor and the sheet's information; the router's presenters
    // map holds this same instance.
    this.presenterProvider = DoubleCheck.provider(
        ClientFactory.create(interactorProvider::get, InstanceFactory.create(information)::get)::get);
    // Not cached, unlike the providers above.
    final Provider<Set<ViewListener>> viewsProvider =
        () -> Collections.<ViewListener>singleton(ModelFactory.newInstance());
    // Keyed by BottomSheetContract; the router is built on the first getRouter and kept for later
    // calls.
    this.routerProvider = DoubleCheck.provider(() -> {
      Map<Class<?>, PresenterFactory> presenters =
          Collections.<Class<?>, PresenterFactory>singletonMap(BottomSheetContract.class,
              presenterProvider.get());
      return LoaderFactory.newInstance(interactorProvider.get(),
          ViewDetails.Companion.Dialog(presenters, viewsProvider), viewManagerProvider.get());
    });
  }

  @Override
  public Router getRouter() {
    return routerProvider.get();
  }

  /**
   * Holds the parent's view manager; each build makes a new component with its own interactor and
   * presenter.
   */
  public static final class Builder implements BottomSheetComponent.Builder {
    private final Provider<ViewManager> viewManagerProvider;

    private RestoreCallback parentNode;

    private BottomSheetInformation information;

    public Builder(Provider<ViewManager> viewManagerProvider) {
      this.viewManagerProvider = viewManagerProvider;
    }

    @Override
    public Builder withParentNode(RestoreCallback parentNode) {
      this.parentNode = Preconditions.checkNotNull(parentNode);
      return this;
    }

    @Override
    public Builder withInformation(BottomSheetInformation information) {
      this.information = Preconditions.checkNotNull(information);
      return this;
    }

    @Override
    public BottomSheetComponent build() {
      // Throws IllegalStateException if either setter was never called, since the setters already
      // reject null.
      Preconditions.checkBuilderRequirement(parentNode, RestoreCallback.class);
      Preconditions.checkBuilderRequirement(information, BottomSheetInformation.class);
      return new BottomSheetComponentImpl(viewManagerProvider, parentNode, information);
    }
  }
}

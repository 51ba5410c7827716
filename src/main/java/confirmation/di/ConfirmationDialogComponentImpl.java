/*
 * Builds the confirmation dialog's router from four bound values and an injected view manager
 * provider. The builder collects the listener, information, cancelable flag and tag, checks that
 * each was set, and hands them to the private constructor. There the interactor, presenter and
 * router are each memoized, so the presenter and the router share one interactor built from the
 * listener and tag, and getRouter returns the same router on every call. Only the view set is
 * rebuilt on each request.
 */
package confirmation.di;

import app.architect.PresenterFactory;
import app.architect.Router;
import app.common.ViewDetails;
import app.common.ViewListener;
import app.common.ViewManager;
import app.confirmation.ConfirmationDialogInteractorFactory;
import app.confirmation.Flow;
import com.belleto.mobile.business.general.confirmation.ConfirmationDialogInteractorImpl;
import confirmation2.ConfirmationDialogInformation;
import confirmation2.ConfirmationDialogPresenter;
import confirmation2.ConfirmationDialogRouter;
import confirmation2.ConfirmationDialogView;
import confirmation2.ConfirmationDialogViewImpl;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import java.util.Collections;
import java.util.Map;
import java.util.Set;
import javax.inject.Provider;

/**
 * The confirmation dialog's component, written in the form of Dagger's generated subcomponents:
 * the builder takes the bound instances, the component makes one interactor and presenter and a
 * new view each time the dialog's view is created.
 */
public final class ConfirmationDialogComponentImpl implements ConfirmationDialogComponent {
  private final Provider<ConfirmationDialogInteractorImpl> interactorProvider;

  private final Provider<ConfirmationDialogPresenter> presenterProvider;

  private final Provider<ConfirmationDialogRouter> routerProvider;

  private ConfirmationDialogComponentImpl(Provider<ViewManager> viewManagerProvider, Flow listener,
      final ConfirmationDialogInformation information, final Boolean cancelable, String tag) {
    // DoubleCheck keeps the first interactor made, so the presenter below and the router receive
    // the very same instance; without it each would get its own interactor and the dialog's answer
    // could reach a different one than the router holds.
    this.interactorProvider = DoubleCheck.provider(ConfirmationDialogInteractorFactory.create(
        InstanceFactory.create(listener), InstanceFactory.create(tag)));
    this.presenterProvider = DoubleCheck.provider(
        () -> new ConfirmationDialogPresenter(interactorProvider.get(), information));
    // Left without DoubleCheck, so each request yields a one-element set with a new
    // ConfirmationDialogViewImpl carrying the cancelable flag.
    final Provider<Set<ViewListener>> viewsProvider =
        () -> Collections.<ViewListener>singleton(new ConfirmationDialogViewImpl(cancelable));
    this.routerProvider = DoubleCheck.provider(() -> {
      Map<Class<?>, PresenterFactory> presenters =
          Collections.<Class<?>, PresenterFactory>singletonMap(ConfirmationDialogView.class,
              presenterProvider.get());
      return new ConfirmationDialogRouter(interactorProvider.get(),
          ViewDetails.Companion.Dialog(presenters, viewsProvider), viewManagerProvider.get());
    });
  }

  @Override
  public Router getRouter() {
    return routerProvider.get();
  }

  public static final class Builder implements ConfirmationDialogComponent.Builder {
    private final Provider<ViewManager> viewManagerProvider;

    private Flow listener;

    private ConfirmationDialogInformation information;

    /**
     * Boxed so that an unset flag stays null and build can tell it apart from false.
     */
    private Boolean cancelable;

    private String tag;

    public Builder(Provider<ViewManager> viewManagerProvider) {
      this.viewManagerProvider = viewManagerProvider;
    }

    @Override
    public Builder listener(Flow listener) {
      this.listener = Preconditions.checkNotNull(listener);
      return this;
    }

    @Override
    public Builder information(ConfirmationDialogInformation information) {
      this.information = Preconditions.checkNotNull(information);
      return this;
    }

    @Override
    public Builder cancelable(boolean cancelable) {
      this.cancelable = cancelable;
      return this;
    }

    @Override
    public Builder tag(String tag) {
      this.tag = Preconditions.checkNotNull(tag);
      return this;
    }

    @Override
    public ConfirmationDialogComponent build() {
      // Each check throws IllegalStateException naming the type when its setter was never called;
      // cancelable needs this too, since false is a real value and only null means unset.
      Preconditions.checkBuilderRequirement(listener, Flow.class);
      Preconditions.checkBuilderRequirement(information, ConfirmationDialogInformation.class);
      Preconditions.checkBuilderRequirement(cancelable, Boolean.class);
      Preconditions.checkBuilderRequirement(tag, String.class);
      return new ConfirmationDialogComponentImpl(viewManagerProvider, listener, information,
          cancelable, tag);
    }
  }
}

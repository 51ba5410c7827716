/*
 * Wires the QR code screen lazily. The constructor only chains providers, and nothing is created
 * until getRouter is first called. Then the memoised providers build the interactor, presenter,
 * view details and node once for this component; the views provider is not memoised and yields a
 * fresh view on each call. The Builder holds the scope's three providers and the per-screen
 * listener, contents and view details. build fails if any of the three per-screen values is
 * missing.
 */
package component;

import app.architect.PresenterFactory;
import app.architect.Router;
import app.common.Priority;
import app.common.ViewDetails;
import app.common.ViewListener;
import app.common.ViewManager;
import app.payment.request.PixelGridRepository;
import com.belleto.mobile.business.transfer.qrcode.QRCodeInteractorImpl;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import i30.QrCodeFeature;
import io.reactivex.Observable;
import java.util.Collections;
import java.util.Map;
import java.util.Set;
import javax.inject.Provider;
import kotlin.Unit;
import lv.belleto.mobile.R;
import qrcode.ListenerFactory;
import qrcode.QRCodeView;
import qrcode.QrCodeEvents;
import qrcode.QrCodePresenter;
import qrcode.QrCodeView;
import qrcode.QrCodeViewDetails;
import qrcode.RouterFactory;
import qrcode.ServerFactory;
import screens.ClosableView;

/**
 * The QR code screen's component, written in the form of Dagger's generated subcomponents from the
 * QR code's factories: one interactor (the code's grid from the repository), presenter and node, a
 * new view each time the screen's view is created.
 */
public final class ComponentBuilderImpl implements ComponentBuilder {
  /**
   * Holds the node as its concrete type; getRouter returns it widened to Router.
   */
  private final Provider<QrCodeView> routerProvider;

  private ComponentBuilderImpl(Provider<ViewManager> viewManagerProvider,
      final Provider<PixelGridRepository> pixelGridRepositoryProvider,
      final Provider<Observable<Unit>> backClicksProvider, final ClosableView listener,
      final String contents, final QrCodeViewDetails viewDetails) {
    // Memoised, so the presenter and the node, both reaching it through interactorProvider::get,
    // receive the same interactor. The repository provider is read only when this is first asked.
    final Provider<QRCodeInteractorImpl> interactorProvider = DoubleCheck.provider(
        () -> screens.QRCodeInteractorFactory.newInstance(pixelGridRepositoryProvider.get(), contents, listener));
    // The method reference defers creating the interactor until the presenter itself is created.
    final Provider<QrCodePresenter> presenterProvider =
        DoubleCheck.provider(ListenerFactory.create(interactorProvider::get));
    // View details are fixed for the component, so they are passed as a constant supplier, while
    // back clicks stay behind their provider.
    final ServerFactory viewFactory = ServerFactory.create(() -> viewDetails, backClicksProvider);
    // Not memoised: every get calls viewFactory.get() again, so each time the screen's views are
    // requested a new view object is made.
    final Provider<Set<ViewListener>> viewsProvider =
        () -> Collections.<ViewListener>singleton(viewFactory.get());
    // Memoised, so the single-entry presenter map, keyed by QrCodeEvents, and its presenter are
    // built once per component.
    final Provider<ViewDetails> viewDetailsProvider = DoubleCheck.provider(() -> {
      Map<Class<?>, PresenterFactory> presenters = Collections.<Class<?>, PresenterFactory>
          singletonMap(QrCodeEvents.class, presenterProvider.get());
      return ViewDetails.Companion.PrioritizedViewDetails(R.layout.view_qr_code, Priority.NORMAL,
          presenters, viewsProvider);
    });
    // The root of the graph: the first getRouter call builds the node, and every later call
    // returns that same node.
    this.routerProvider = DoubleCheck.provider(
        RouterFactory.create(interactorProvider::get, viewDetailsProvider, viewManagerProvider));
  }

  @Override
  public Router getRouter() {
    return routerProvider.get();
  }

  /**
   * Each build hands the current fields to a new component, so two builds give two independent
   * graphs with separate interactors.
   */
  public static final class Builder implements QrCodeFeature.Options {
    private final Provider<ViewManager> viewManagerProvider;

    private final Provider<PixelGridRepository> pixelGridRepositoryProvider;

    private final Provider<Observable<Unit>> backClicksProvider;

    private ClosableView listener;

    private String contents;

    private QrCodeViewDetails viewDetails;

    public Builder(Provider<ViewManager> viewManagerProvider,
        Provider<PixelGridRepository> pixelGridRepositoryProvider,
        Provider<Observable<Unit>> backClicksProvider) {
      this.viewManagerProvider = viewManagerProvider;
      this.pixelGridRepositoryProvider = pixelGridRepositoryProvider;
      this.backClicksProvider = backClicksProvider;
    }

    @Override
    public Builder setListener(ClosableView listener) {
      // checkNotNull throws NullPointerException on null, so a bad value is caught at the setter
      // rather than at build.
      this.listener = Preconditions.checkNotNull(listener);
      return this;
    }

    @Override
    public Builder setContents(String contents) {
      this.contents = Preconditions.checkNotNull(contents);
      return this;
    }

    @Override
    public Builder setViewDetails(QrCodeViewDetails viewDetails) {
      this.viewDetails = Preconditions.checkNotNull(viewDetails);
      return this;
    }

    @Override
    public ComponentBuilder build() {
      // checkBuilderRequirement throws IllegalStateException naming the class when a setter was
      // never called. The checks run in the order listener, contents, view details.
      Preconditions.checkBuilderRequirement(listener, ClosableView.class);
      Preconditions.checkBuilderRequirement(contents, String.class);
      Preconditions.checkBuilderRequirement(viewDetails, QrCodeViewDetails.class);
      return new ComponentBuilderImpl(viewManagerProvider, pixelGridRepositoryProvider,
          backClicksProvider, listener, contents, viewDetails);
    }
  }
}

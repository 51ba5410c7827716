/*
 * Builds the message center access node once per component, reading each builder provider a single
 * time in the constructor. One interactor is shared by the node and by the presenter that the
 * details map to MessageCenterAccessInput, so both act on the same state. Because build takes no
 * extra inputs and always constructs anew, two builds give two nodes with separate interactors and
 * API services.
 */
package app.factory.processor;

import app.architect.PresenterFactory;
import app.architect.Router;
import app.common.ViewListener;
import app.common.ViewManager;
import app.factories.core3.SelectedCustomer;
import app.factories.messagecenter.MessageCenterAccessInteractorFactory;
import app.flow2.FlowExecutionSource;
import app.messagecenter.DatedInteractorFactory;
import app.root.RootInteractor;
import com.belleto.mobile.business.messagecenter.access.MessageCenterAccessInteractorImpl;
import java.util.Collections;
import java.util.Date;
import javax.inject.Provider;
import messagecenter.MessageCenterAccessInput;
import messagecenter.MessageCenterAccessNode;
import messagecenter.MessageCenterAccessPresenter;
import messagecenter.MessageCenterAccessView;
import retrofit2.Retrofit;

/**
 * {@link ProcessorComponent} (the message center's access) as the generated code would make it,
 * through the first commit's factories: for each build a new interactor
 * (MessageCenterAccessInteractorFactory) over the selected customer's unread messages
 * (DatedInteractorFactory: the bank's message center API, ApiProviders, and the clock), the toolbar action
 * (MessageCenterAccessView) with its presenter, and the access node.
 */
public final class ProcessorComponentImpl implements ProcessorComponent {
  private final Router router;

  private ProcessorComponentImpl(Builder builder) {
    // The API service is created from the backend Retrofit for each component, and Date::new gives
    // the dated interactor a fresh current time on each call rather than one fixed when the
    // component was built.
    MessageCenterAccessInteractorImpl interactor = MessageCenterAccessInteractorFactory.newInstance(
        builder.selectedCustomer.get(), DatedInteractorFactory.newInstance(
            network.api.ApiProviders.provideApiService(builder.backendRetrofit.get()), Date::new));
    // Each call of this provider makes a new view inside a new single-element set, so callers that
    // fetch the views twice get distinct view objects.
    Provider<java.util.Set<ViewListener>> views = () -> Collections.<ViewListener>singleton(new MessageCenterAccessView());
    // The details pair the presenter map with the lazy views provider, while the flow source and
    // the view manager are taken once here.
    this.router = new MessageCenterAccessNode(builder.flowExecutionSource.get(), interactor,
        ProcessorFactory.newInstance(Collections.<Class<?>, PresenterFactory>singletonMap(MessageCenterAccessInput.class,
            new MessageCenterAccessPresenter(interactor)), views),
        builder.viewManager.get());
  }

  @Override
  public Router router() {
    // Returns the node made in the constructor; calling it again rebuilds nothing.
    return router;
  }

  public static final class Builder implements ProcessorComponent.Builder {
    private final Provider<Retrofit> backendRetrofit;

    private final Provider<SelectedCustomer> selectedCustomer;

    private final Provider<FlowExecutionSource<RootInteractor>> flowExecutionSource;

    private final Provider<ViewManager> viewManager;

    public Builder(Provider<Retrofit> backendRetrofit, Provider<SelectedCustomer> selectedCustomer,
        Provider<FlowExecutionSource<RootInteractor>> flowExecutionSource, Provider<ViewManager> viewManager) {
      this.backendRetrofit = backendRetrofit;
      this.selectedCustomer = selectedCustomer;
      this.flowExecutionSource = flowExecutionSource;
      this.viewManager = viewManager;
    }

    @Override
    public ProcessorComponent build() {
      // No field can be left unset, so build never fails on missing input; each call makes a whole
      // new component.
      return new ProcessorComponentImpl(this);
    }
  }
}

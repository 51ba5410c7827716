package pushmessage;

import analytics.AnalyticsTracker;
import app.account.PaymentsFactory;
import app.account.PushMessageNode;
import app.architect.Router;
import app.common.ViewManager;
import app.crypto.CryptoService;
import app.device3.NotificationHandler;
import app.factories.search.EncryptedPushMessageSource;
import app.factories.search.PushRepository;
import app.feature3.FeatureRepository;
import app.flow2.FlowExecutionSource;
import app.push.PushHandler;
import app.push.PushMessageHandlingInteractorFactory;
import app.root.RootInteractor;
import com.belleto.mobile.business.push.handling.PushMessageHandlingInteractorImpl;
import dagger.internal.DoubleCheck;
import java.util.Set;
import javax.inject.Provider;
import prilaren.PluginHost;

/**
 * The push message handling node ({@link PushMessageNodeComponent}: PushMessageNodeBuilder builds
 * it for the root's plug-ins), written by hand in the form that Dagger generates for a
 * subcomponent of the root: PushMessageHandlingInteractorImpl, which decrypts each push message of
 * the app's relay and shows it as a system notification through the handler of its type
 * (GenericBusinessPushHandler, MessageCenterUpdatePushHandler), under its router PushMessageNode,
 * which restores the push service when the push key is lost.
 */
public final class PushMessageNodeComponentImpl implements PushMessageNodeComponent {
  private final Provider<PushMessageHandlingInteractorImpl> interactorProvider;

  private final Provider<PushMessageNode> routerProvider;

  private PushMessageNodeComponentImpl(Parent parent) {
    this.interactorProvider = DoubleCheck.provider(() -> PushMessageHandlingInteractorFactory.newInstance(
        parent.featureRepository.get(), parent.pushMessages.get(), parent.cryptoService.get(),
        parent.pushRepository.get(), parent.notificationHandler.get(), parent.handlers.get()));
    this.routerProvider = DoubleCheck.provider(() -> PaymentsFactory.newInstance(
        parent.analyticsTracker.get(), parent.flowExecutionSource.get(), interactorProvider.get(),
        parent.viewManager.get()));
  }

  @Override
  public Router invoke() {
    return routerProvider.get();
  }

  /**
   * What the node takes from the app: the app's push messages, the services they go through and
   * the app's handlers of the message types.
   */
  public static final class Parent {
    final Provider<FeatureRepository> featureRepository;

    final Provider<? extends EncryptedPushMessageSource> pushMessages;

    final Provider<CryptoService> cryptoService;

    final Provider<PushRepository> pushRepository;

    final Provider<? extends NotificationHandler> notificationHandler;

    final Provider<Set<PushHandler>> handlers;

    final Provider<FlowExecutionSource<RootInteractor>> flowExecutionSource;

    final Provider<AnalyticsTracker> analyticsTracker;

    final Provider<ViewManager> viewManager;

    public Parent(Provider<FeatureRepository> featureRepository,
        Provider<? extends EncryptedPushMessageSource> pushMessages,
        Provider<CryptoService> cryptoService, Provider<PushRepository> pushRepository,
        Provider<? extends NotificationHandler> notificationHandler, Provider<Set<PushHandler>> handlers,
        Provider<FlowExecutionSource<RootInteractor>> flowExecutionSource,
        Provider<AnalyticsTracker> analyticsTracker, Provider<ViewManager> viewManager) {
      this.featureRepository = featureRepository;
      this.pushMessages = pushMessages;
      this.cryptoService = cryptoService;
      this.pushRepository = pushRepository;
      this.notificationHandler = notificationHandler;
      this.handlers = handlers;
      this.flowExecutionSource = flowExecutionSource;
      this.analyticsTracker = analyticsTracker;
      this.viewManager = viewManager;
    }
  }

  public static final class Builder implements PushMessageNodeComponent.Builder {
    private final Parent parent;

    public Builder(Parent parent) {
      this.parent = parent;
    }

    /** The root's plug-in host; the node asks it for nothing. */
    @Override
    public PushMessageNodeComponent.Builder with(PluginHost listener) {
      return this;
    }

    @Override
    public PushMessageNodeComponent build() {
      return new PushMessageNodeComponentImpl(parent);
    }
  }
}

package app.component;

import android.app.Application;

import app.architect.PresenterFactory;
import app.architect.Router;
import app.assistant.ChatAlertView;
import app.assistant.VirtualAssistantChatInteractorFactory;
import app.cards.view.ChatScreen;
import app.chat.ConversationInteractorFactory;
import app.chat.RetryDelays;
import app.chat.VirtualAssistantApi;
import app.common.Priority;
import app.common.ViewDetails;
import app.common.ViewListener;
import app.common.ViewManager;
import app.device2.ActivityExecutor;
import app.factories.core3.CustomerProfileRepository;
import app.flow2.FlowExecutionSource;
import app.root.RootInteractor;
import app.transition.ViewTransition;
import com.belleto.mobile.business.va.chat.VirtualAssistantChatInteractorImpl;
import confirmation.di.ConfirmationDialogComponentImpl;
import confirmation2.ConfirmationDialogBuilder;
import java.util.Collections;
import javax.inject.Provider;
import lv.belleto.mobile.R;
import retrofit2.Retrofit;

/**
 * {@link ChatComponent} (the virtual assistant's chat) as the generated code would make it, through
 * the first commit's factories: for each build a new chat repository over the bank's chat API
 * (ConversationInteractorFactory: the stored conversation, the clock and the poll's delays), its
 * interactor (VirtualAssistantChatInteractorFactory) with the given listener, the chat screen
 * (ChatScreen, a screen of its own) with its presenter, and the chat's router
 * (VirtualAssistantChatRouter) with the dialog that asks before a conversation ends.
 */
public final class ChatComponentImpl implements ChatComponent {
  private final Router router;

  private ChatComponentImpl(Parent parent, ChatAlertView listener) {
    app.chat.VirtualAssistantChatRepository repository = ConversationInteractorFactory.newInstance(
        parent.backendRetrofit.get().create(VirtualAssistantApi.class), parent.customerProfileRepository.get(),
        System::currentTimeMillis, new RetryDelays());
    VirtualAssistantChatInteractorImpl interactor =
        VirtualAssistantChatInteractorFactory.newInstance(repository, listener);
    Provider<java.util.Set<ViewListener>> views = () -> Collections.<ViewListener>singleton(new ChatScreen());
    ViewDetails viewDetails = new ViewDetails.PriorityLayoutViewFactory(R.layout.view_va_chat, new ViewTransition(),
        Priority.NORMAL, Collections.<Class<?>, PresenterFactory>singletonMap(ChatScreen.class, bj.VirtualAssistantHandlerFactory.newInstance(interactor)),
        views);
    this.router = bj.RootNavigatorFactory.newInstance(parent.flowExecutionSource.get(), parent.application.get(),
        parent.activityExecutor.get(),
        new ConfirmationDialogBuilder(new ConfirmationDialogComponentImpl.Builder(parent.viewManager)),
        interactor, interactor, viewDetails, parent.viewManager.get());
  }

  @Override
  public Router router() {
    return router;
  }

  /** What the chat takes from the app component: the signed-in network, the customer, the screens. */
  public static final class Parent {
    final Provider<Retrofit> backendRetrofit;

    final Provider<? extends CustomerProfileRepository> customerProfileRepository;

    final Provider<FlowExecutionSource<RootInteractor>> flowExecutionSource;

    final Provider<Application> application;

    final Provider<? extends ActivityExecutor> activityExecutor;

    final Provider<ViewManager> viewManager;

    public Parent(Provider<Retrofit> backendRetrofit,
        Provider<? extends CustomerProfileRepository> customerProfileRepository,
        Provider<FlowExecutionSource<RootInteractor>> flowExecutionSource, Provider<Application> application,
        Provider<? extends ActivityExecutor> activityExecutor, Provider<ViewManager> viewManager) {
      this.backendRetrofit = backendRetrofit;
      this.customerProfileRepository = customerProfileRepository;
      this.flowExecutionSource = flowExecutionSource;
      this.application = application;
      this.activityExecutor = activityExecutor;
      this.viewManager = viewManager;
    }
  }

  public static final class Builder implements ChatComponent.Builder {
    private final Parent parent;

    private ChatAlertView listener;

    public Builder(Parent parent) {
      this.parent = parent;
    }

    @Override
    public Builder listener(ChatAlertView listener) {
      this.listener = listener;
      return this;
    }

    @Override
    public ChatComponent build() {
      return new ChatComponentImpl(parent, listener);
    }
  }
}

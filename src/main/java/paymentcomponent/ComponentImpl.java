/*
 * Assembles the payment form from session-wide providers and three per-form values, the result
 * listener, the input and the submit flag. One memoized interactor is shared by the presenter
 * factory and the router, which also receives it through its retry option and currency picker
 * listeners, so every part of the form reads and changes the same object. The view details pair
 * the form's layout with that presenter factory and with the view built from the back clicks. The
 * router gets them together with builders for the payment execution, bottom sheets and
 * confirmation dialogs. The builder must receive all three per-form values before build, and
 * getRouter creates the router on its first call.
 */
package paymentcomponent;

import account.selection.AccountService;
import android.app.Application;
import app.architect.PresenterFactory;
import app.architect.Router;
import app.bottomsheet.BottomSheetBuilder;
import app.common.Priority;
import app.common.ViewDetails;
import app.common.ViewListener;
import app.common.ViewManager;
import app.factories.core3.SelectedCustomer;
import app.inject.bottomsheet.BottomSheetComponentImpl;
import app.payment.PaymentRepository;
import app.payment.form.ApplicationFactory;
import app.transition.ViewTransition;
import app.payment.form.PaymentFormView;
import app.payment.form.StateFactory;
import app.payment.form.StoreFactory;
import app.payment.form.ViewModelFactory;
import app.paymentexecution.PaymentExecutionNodeBuilder;
import b40.o_2;
import com.belleto.mobile.business.transfer.payment.PaymentInput;
import com.belleto.mobile.business.transfer.payment.form.PaymentFormInteractorImpl;
import confirmation.di.ConfirmationDialogComponentImpl;
import confirmation2.ConfirmationDialogBuilder;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import functional.util.Optional;
import java.util.Collections;
import java.util.Set;
import javax.inject.Provider;
import kotlin.Unit;
import lv.belleto.mobile.R;
import payment.PaymentFormInteractorFactory;
import payment.PaymentResultListener;
import paymentflow.PaymentExecutionComponent;
import prilaren.PluginRegistry;

/**
 * The payment form's component, written in the form of Dagger's generated subcomponents from the
 * first commit's factories: one PaymentFormInteractorImpl (the form's accounts, currency, check and
 * submit), the form's view (PaymentFormView) with its presenter (PaymentFormPresenter) in the
 * form's layout, and its router (PaymentFormPresenter2), which opens the payment's confirmation
 * (PaymentExecutionNodeBuilder), the currency and retry sheets and the leave-the-form dialog.
 */
public final class ComponentImpl implements Component {
  /**
   * Memoized, so the router is created on the first get and the same object is returned after
   * that.
   */
  private final Provider<Router> routerProvider;

  /**
   * The raw Provider casts below bypass the generic checks between the factories' parameter types
   * and these providers, so the unchecked and raw warnings are suppressed here.
   */
  @SuppressWarnings({"unchecked", "rawtypes"})
  private ComponentImpl(Builder builder) {
    // DoubleCheck makes this one instance for the whole component, and both the presenter factory
    // and the router draw from it. The listener and input are wrapped in InstanceFactory, which
    // returns the exact objects handed to the builder.
    Provider<PaymentFormInteractorImpl> interactorProvider = DoubleCheck.provider(PaymentFormInteractorFactory.create(
        builder.paymentRepositoryProvider,
        builder.accountServiceProvider,
        builder.pluginRegistryProvider,
        InstanceFactory.create(builder.listener),
        builder.selectedCustomerProvider,
        InstanceFactory.create(builder.input)));
    // Also memoized, so each get of viewDetailsProvider puts the same presenter factory into the
    // view details. The application reaches it twice: once through ApplicationFactory and once
    // directly.
    Provider<PresenterFactory> presenterProvider = DoubleCheck.provider((Provider) StoreFactory.create(
        (Provider) ApplicationFactory.create(builder.applicationProvider),
        (Provider) interactorProvider,
        builder.applicationProvider));
    // Not memoized: each get goes back to StateFactory, and the listener supplier in the view
    // details calls it every time it is asked.
    Provider<PaymentFormView> viewProvider = StateFactory.create(builder.backClicksProvider);
    // The form is a screen of its own.
    Provider<ViewDetails> viewDetailsProvider = () -> ViewDetails.Companion.Default(
        R.layout.view_payment_form,
        new ViewTransition(),
        Priority.NORMAL,
        Collections.<Class<?>, PresenterFactory>singletonMap(PaymentFormView.class, presenterProvider.get()),
        () -> Collections.<ViewListener>singleton(viewProvider.get()));
    // Shared by the bottom sheet builder, the dialog builder and the router, so all of them open
    // their screens through the same view manager.
    Provider<ViewManager> viewManagerProvider = builder.viewManagerProvider;
    // Each builder lambda creates a new builder on every get. The interactor is passed three times
    // as itself and twice more through its listeners. The argument order must match
    // ViewModelFactory.create, because the raw providers would accept a swapped argument without a
    // compile error.
    this.routerProvider = DoubleCheck.provider((Provider) ViewModelFactory.create(
        () -> new PaymentExecutionNodeBuilder(builder.paymentExecutionBuilderProvider.get()),
        () -> new BottomSheetBuilder(new BottomSheetComponentImpl.Builder(viewManagerProvider)),
        () -> new ConfirmationDialogBuilder(new ConfirmationDialogComponentImpl.Builder(viewManagerProvider)),
        (Provider) interactorProvider,
        () -> interactorProvider.get().getRetryOptionListener(),
        () -> interactorProvider.get().getCurrencyPickerListener(),
        (Provider) interactorProvider,
        (Provider) interactorProvider,
        viewDetailsProvider,
        viewManagerProvider));
  }

  @Override
  public Router getRouter() {
    // The first call triggers the memoized construction, and later calls return that same router.
    return routerProvider.get();
  }

  /**
   * Takes, from the signed-in session, the views, the payment service, the customer's accounts,
   * the selected customer, the form's plug-ins, the payment confirmation's component, the
   * application and the back clicks; and, per form, the listener of its result, the input that
   * fills it and whether it may be submitted.
   */
  public static final class Builder implements Component.Builder {
    /**
     * The session-wide values are kept as providers and are not resolved in the builder's
     * constructor.
     */
    private final Provider<ViewManager> viewManagerProvider;

    private final Provider<PaymentRepository> paymentRepositoryProvider;

    private final Provider<AccountService> accountServiceProvider;

    private final Provider<SelectedCustomer> selectedCustomerProvider;

    private final Provider<PluginRegistry> pluginRegistryProvider;

    private final Provider<PaymentExecutionComponent.Builder> paymentExecutionBuilderProvider;

    private final Provider<Application> applicationProvider;

    private final Provider<o_2<Unit>> backClicksProvider;

    /**
     * The per-form values start null, and build refuses to run until each of them is set.
     */
    private PaymentResultListener listener;

    private Optional<PaymentInput> input;

    /**
     * Boxed so that null can mark the flag as not yet set, which the check in build relies on;
     * canSubmit(boolean) autoboxes the primitive.
     */
    private Boolean canSubmit;

    public Builder(Provider<ViewManager> viewManagerProvider,
        Provider<PaymentRepository> paymentRepositoryProvider,
        Provider<AccountService> accountServiceProvider,
        Provider<SelectedCustomer> selectedCustomerProvider,
        Provider<PluginRegistry> pluginRegistryProvider,
        Provider<PaymentExecutionComponent.Builder> paymentExecutionBuilderProvider,
        Provider<Application> applicationProvider,
        Provider<o_2<Unit>> backClicksProvider) {
      this.viewManagerProvider = viewManagerProvider;
      this.paymentRepositoryProvider = paymentRepositoryProvider;
      this.accountServiceProvider = accountServiceProvider;
      this.selectedCustomerProvider = selectedCustomerProvider;
      this.pluginRegistryProvider = pluginRegistryProvider;
      this.paymentExecutionBuilderProvider = paymentExecutionBuilderProvider;
      this.applicationProvider = applicationProvider;
      this.backClicksProvider = backClicksProvider;
    }

    @Override
    public Builder listener(PaymentResultListener listener) {
      // checkNotNull throws NullPointerException at once, so a null listener fails at this call
      // and not later in build.
      this.listener = Preconditions.checkNotNull(listener);
      return this;
    }

    @Override
    public Builder input(Optional<PaymentInput> input) {
      // An empty Optional is accepted; only a null reference is rejected.
      this.input = Preconditions.checkNotNull(input);
      return this;
    }

    @Override
    public Builder canSubmit(boolean canSubmit) {
      this.canSubmit = canSubmit;
      return this;
    }

    @Override
    public Component build() {
      // Each check throws IllegalStateException naming the missing type, so a builder that lacks
      // any of the three values never reaches the constructor.
      Preconditions.checkBuilderRequirement(listener, PaymentResultListener.class);
      Preconditions.checkBuilderRequirement(input, Optional.class);
      Preconditions.checkBuilderRequirement(canSubmit, Boolean.class);
      return new ComponentImpl(this);
    }
  }
}

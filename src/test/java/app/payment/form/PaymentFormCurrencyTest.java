/*
 * Opens an activity with the app theme, inflates activity_main into a ViewManager and attaches a
 * root router. It creates a PaymentFormInteractorImpl through PaymentFormInteractorFactory and
 * joins it into a router with ViewModelFactory.provide, together with real bottom sheet and
 * confirmation dialog builders. Collaborators are dynamic proxies: the account service answers
 * only fetchAccounts (one EUR account) and fetchBalancesFor (EUR and USD). The test calls
 * resetForm and reads the latest dialog's rows, expecting EUR marked as current. It then clicks
 * USD and expects the sheet to close and the interactor's selection to become USD. Main-looper
 * time is advanced by settle after each step.
 */
package app.payment.form;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import account.selection.Account;
import account.selection.AccountService;
import account.selection.Balance;
import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.architect.PresenterFactory;
import app.architect.Router;
import app.bottomsheet.BottomSheetBuilder;
import app.common.ActivityViewsKt;
import app.common.ViewDetails;
import app.common.ViewListener;
import app.common.ViewManager;
import app.factories.core3.SelectedCustomer;
import app.inject.bottomsheet.BottomSheetComponentImpl;
import app.payment.PaymentRepository;
import app.paymentexecution.PaymentExecutionNodeBuilder;
import app.router.RouterInteractor;
import com.belleto.mobile.business.customer.CustomerType;
import com.belleto.mobile.business.transfer.payment.PaymentInput;
import com.belleto.mobile.business.transfer.payment.form.PaymentFormInteractorImpl;
import confirmation.di.ConfirmationDialogComponentImpl;
import confirmation2.ConfirmationDialogBuilder;
import functional.util.Absent;
import functional.util.Present;
import java.lang.reflect.Proxy;
import java.math.BigDecimal;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import lv.belleto.mobile.R;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import payment.PaymentResultListener;

/**
 * The payment form's currency (PaymentFormInteractorImpl under its router PaymentFormPresenter2,
 * as the form's generated factory joins them): the form starts in the sender account's main
 * currency, and the currency sheet lists the account's balances; choosing another one closes the
 * sheet and makes it the form's currency.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PaymentFormCurrencyTest {

    /**
     * Both balances belong to acc-1. EUR is also the account's own balance, which makes it the
     * form's starting currency.
     */
    private static final Balance EUR = new Balance.CurrentBalance("acc-1", "EUR", new BigDecimal("1520.35"), BigDecimal.ZERO);
    private static final Balance USD = new Balance.CurrentBalance("acc-1", "USD", new BigDecimal("40.00"), BigDecimal.ZERO);

    private ViewManager viewManager;
    private Router rootRouter;
    private PaymentFormInteractorImpl interactor;

    /** Answers only what the form asks of the account service: the customer's accounts and an account's balances. */
    private static <T> T answering(Class<T> type, java.util.function.Function<String, Object> answers) {
        // Every call, including toString, hashCode and equals (which a Proxy also routes to its
        // handler), is answered by method name. A null answer throws, so any call not listed fails
        // loudly.
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> {
            Object answer = answers.apply(method.getName());
            if (answer == null) throw new UnsupportedOperationException(method.getName());
            return answer;
        }));
    }

    @Before
    public void openForm() {
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).create();
        Activity activity = controller.get();
        // Set before the layout is inflated below, so the inflated views use the app theme.
        activity.setTheme(R.style.Theme_Belleto);
        controller.start().resume().visible();
        viewManager = new ViewManager();
        ActivityViewsKt.inflateActivityLayout(activity, R.layout.activity_main, viewManager, null);
        rootRouter = new Router(new RouterInteractor<Router>(), viewManager, null);
        rootRouter.attach(m9.c_2.E1(), "", "", "", "");

        // One customer account whose balance is EUR.
        Account account = new Account.CurrentAccount("acc-1", "cust-1", true, EUR, 2, "LV80BANK0000435195001", null, true);
        // Only these two method names get an answer. Both emit a single list and complete.
        AccountService accounts = answering(AccountService.class, name -> {
            switch (name) {
                case "fetchAccounts": return b40.o_2.from(io.reactivex.Observable.just(List.of(account)));
                case "fetchBalancesFor": return b40.o_2.from(io.reactivex.Observable.just(List.of(EUR, USD)));
                default: return null;
            }
        });
        // PaymentRepository and PaymentResultListener answer nothing, so any call the form makes
        // to them throws.
        interactor = payment.PaymentFormInteractorFactory.newInstance(
                answering(PaymentRepository.class, name -> null),
                accounts,
                new prilaren.PluginRegistry(Collections.emptySet()),
                answering(PaymentResultListener.class, name -> null),
                new SelectedCustomer("cust-1", "Anna Berzina", CustomerType.values()[0]),
                Absent.INSTANCE);
        // The interactor is passed in several roles, along with its retry and currency picker
        // listeners. The sheet's currency choice reaches it through the picker listener.
        Router form = ViewModelFactory.provide(
                new PaymentExecutionNodeBuilder(answering(paymentflow.PaymentExecutionComponent.Builder.class, name -> null)),
                new BottomSheetBuilder(new BottomSheetComponentImpl.Builder(() -> viewManager)),
                new ConfirmationDialogBuilder(new ConfirmationDialogComponentImpl.Builder(() -> viewManager)),
                interactor,
                interactor.getRetryOptionListener(),
                interactor.getCurrencyPickerListener(),
                interactor,
                interactor,
                ViewDetails.Companion.NoLayout(Collections.<Class<?>, PresenterFactory>emptyMap(),
                        () -> Collections.<ViewListener>emptySet()),
                viewManager);
        rootRouter.attachChild(form);
        settle();
    }

    @Test
    public void choosingAnotherBalanceInTheSheetMakesItTheFormsCurrency() {
        // The test relies on this call leaving the currency sheet showing as the latest dialog.
        interactor.resetForm();
        settle();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        RecyclerView rows = sheet.findViewById(R.id.sheet_actions);
        List<String> currencies = new ArrayList<>();
        View usd = null;
        // Only the rows currently laid out as children are read; the visible marker is what labels
        // a row "(current)".
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            String currency = ((TextView) row.findViewById(R.id.action_title)).getText().toString();
            currencies.add(currency + (row.findViewById(R.id.action_marker).getVisibility() == View.VISIBLE ? " (current)" : ""));
            if (currency.equals("USD")) usd = row;
        }
        assertEquals(List.of("EUR (current)", "USD"), currencies);
        // Despite its name, getSelectedAccountId emits the currency code here.
        assertEquals(new Present<>("EUR"), interactor.getSelectedAccountId().blockingFirst());

        // usd is non-null here, because the list assertion above already required a USD row.
        usd.performClick();
        settle();

        assertFalse(sheet.isShowing());
        assertEquals(new Present<>("USD"), interactor.getSelectedAccountId().blockingFirst());
    }

    /**
     * Advances the main looper's clock by two seconds and runs every task that falls due in that
     * time.
     */
    private static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }
}

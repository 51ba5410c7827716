/*
 * Builds the savings intro node from its generated component inside a real Robolectric activity
 * that has the main layout and a root router. Accounts come from a proxy that accepts only
 * observeAccounts for the selected customer. Internet-bank links come from a mapper that turns a
 * product into the path "services/<product>". The events list collects, in order, each flow input
 * the node executes and the node's "savings shown" listener call. With no accounts, a click on the
 * intro's action must run the internet-bank jump and then end the savings. With a savings account,
 * only the listener fires and no action button exists.
 */
package app.savings.intro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import account.selection.Account;
import account.selection.AccountDataSource;
import account.selection.Balance;
import android.app.Activity;
import android.os.Looper;
import app.architect.Router;
import app.common.ActivityViewsKt;
import app.common.ViewManager;
import app.domain.UrlComponents;
import app.factories.core3.CustomerProfileRepository;
import app.factories.core3.SelectedCustomer;
import app.flow2.FlowExecutionSource;
import app.ibank.jump.JumpToIbankFlowInput;
import app.prisadex.SessionFactory;
import app.root.RootInteractor;
import app.router.ResultMapper;
import app.router.RouterInteractor;
import b40.o_2;
import b40.w_2;
import com.belleto.mobile.business.customer.CustomerType;
import ibank.IbankProductType;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.subjects.PublishSubject;
import java.lang.reflect.Proxy;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import kotlin.Unit;
import lv.belleto.mobile.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import savingsdi.SavingsIntroComponentImpl;

/**
 * The savings as the services open them (SavingsIntroNodeBuilder): a customer without a savings
 * account sees the savings intro, whose action opens the E-saver service in the internet bank and
 * ends the savings; a customer with one goes on to the savings at once.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SavingsIntroTest {

    /**
     * Mixes flow inputs and strings, and the list equality checks below depend on their order.
     */
    private final List<Object> events = new ArrayList<>();
    private Activity activity;

    /**
     * Builds a fresh activity, root and savings node on each call, stores the activity in the
     * field for the test's view lookups, and returns the savings router.
     */
    private Router showSavings(List<Account> accounts) {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The theme is set before the layout is inflated so themed attributes in it resolve.
        activity.setTheme(R.style.Theme_Belleto);
        ViewManager viewManager = new ViewManager();
        ActivityViewsKt.inflateActivityLayout(activity, R.layout.activity_main, viewManager, null);
        Router root = new Router(new RouterInteractor<Router>(), viewManager, null);
        // The root is attached before the savings node goes under it.
        root.attach(m9.c_2.E1(), "", "", "", "");

        // Any call other than observeAccounts("cust-1") fails its assertEquals inside the proxy,
        // and that AssertionError reaches the node. The id matches the SelectedCustomer given at
        // 184.
        AccountDataSource accountData = (AccountDataSource) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {AccountDataSource.class}, (proxy, method, args) -> {
                    assertEquals("observeAccounts", method.getName());
                    assertEquals("cust-1", args[0]);
                    return o_2.from(Observable.just(accounts));
                });
        // Answers null to every call.
        CustomerProfileRepository notUsed = (CustomerProfileRepository) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[] {CustomerProfileRepository.class}, (proxy, method, args) -> null);
        // For the intro's product this gives "services/E_SAVER" with no query and no fragment,
        // which the first test expects inside the jump input.
        ResultMapper<IbankProductType, w_2<UrlComponents>> ibank = new ResultMapper<>() {
            @Override public w_2<UrlComponents> invoke(IbankProductType product) {
                return w_2.from(Single.just(new UrlComponents("services/" + product, java.util.Map.of(), null)));
            }
        };
        // Records each executed flow input in events and never offers an execution request.
        FlowExecutionSource<RootInteractor> flows = new FlowExecutionSource<>() {
            @Override public void execute(app.flow2.FlowInput input) { events.add(input); }
            @Override public Observable<app.flow2.FlowExecutionRequest<RootInteractor>> getExecution() { return Observable.never(); }
        };
        // Never emitted, so back is never pressed.
        PublishSubject<Unit> backClicks = PublishSubject.create();
        Router savings = new SavingsIntroNodeBuilder(new SavingsIntroComponentImpl.Builder(() -> accountData, () -> notUsed,
                () -> ibank, () -> new SelectedCustomer("cust-1", "Anna", CustomerType.PRIVATE), () -> flows,
                () -> SessionFactory.newInstance(new app.prisadex.di.SavingsIntroComponentImpl.Builder(
                        () -> viewManager, () -> o_2.from(backClicks))), () -> viewManager))
                .setListener(() -> events.add("savings shown"))
                .getRouter();
        root.attachChild(savings);
        // Runs the main looper's queued work so the node has chosen the intro or the savings
        // before this method returns.
        shadowOf(Looper.getMainLooper()).idle();
        return savings;
    }

    @Test
    public void withoutASavingsAccountTheIntroOpensTheSavingsServiceInTheInternetBank() {
        showSavings(List.of());

        // The action button exists only while the intro is shown.
        activity.findViewById(R.id.actionButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The jump must come before "savings shown": the click runs the internet-bank flow first
        // and then ends the savings.
        assertEquals(List.of(new JumpToIbankFlowInput(new UrlComponents("services/E_SAVER", java.util.Map.of(), null), null, false),
                "savings shown"), events);
    }

    @Test
    public void withASavingsAccountTheSavingsShowWithoutTheIntro() {
        // A savings account of the same customer, "cust-1", is enough to skip the intro.
        Account holiday = new Account.SavingsAccount("acc-2", "cust-1", false,
                new Balance.CurrentBalance("acc-2", "EUR", new BigDecimal("300"), BigDecimal.ZERO), 1,
                "LV80BANK0000435195001", "Holiday", false, null, false, "Holiday");
        showSavings(List.of(holiday));

        assertEquals(List.of("savings shown"), events);
        // Null because the intro's layout was never inflated.
        assertNull(activity.findViewById(R.id.actionButton));
    }
}

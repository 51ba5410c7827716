/*
 * Builds the services screen component from hand-written dependencies and attaches its router
 * under a parent Router that has its own view, inside a Robolectric activity, then reads the
 * list's rows. The country and the selected customer are the only inputs: the language proxy
 * answers only getCountry, and the feature repository proxy throws on any call, so the listed
 * services come without feature lookups. A flow source records every FlowInput it is asked to
 * execute, which is how a click on a service is observed.
 */
package app.di.providers2;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import app.architect.PresenterFactory;
import app.architect.Router;
import app.common.ActivityViewsKt;
import app.common.Priority;
import app.common.ViewDetails;
import app.common.ViewListener;
import app.common.ViewManager;
import app.domain.UrlComponents;
import app.factories.core3.SelectedCustomer;
import app.feature3.FeatureRepository;
import app.flow2.FlowExecutionSource;
import app.flow2.FlowInput;
import app.ibank.jump.JumpToIbankFlowInput;
import app.locale.Country;
import app.locale.LanguageRepository;
import app.root.RootInteractor;
import app.router.RouterInteractor;
import com.belleto.mobile.business.customer.CustomerType;
import io.reactivex.Observable;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import lv.belleto.mobile.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The services screen (the internet bank's services) as its component builds it: for a
 * business customer in Latvia the list shows the business services under their group headers,
 * and a click on a service opens its internet bank path through the flows; a private customer in
 * Lithuania gets the country's own services, with their descriptions.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ServicesScreenTest {

    /**
     * One view manager is shared by the activity's layout, both routers and the component, so
     * views the routers attach land in that activity.
     */
    private final ViewManager viewManager = new ViewManager();
    /**
     * Each flow the screen asks to run, in order; one click is expected to add exactly one.
     */
    private final List<FlowInput> executed = new ArrayList<>();

    private static void idle() {
        // Runs every queued main-looper task, so attached views and click handling are in place
        // before assertions.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The texts of the list's rows, in order: a header's title or a service's name. */
    private static List<String> rows(ViewGroup list) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView name = row.findViewById(R.id.service_name);
            // A row without a service_name view is taken as a header; a row with neither view
            // would fail with a NullPointerException.
            texts.add((name != null ? name : (TextView) row.findViewById(R.id.header_title)).getText().toString());
        }
        return texts;
    }

    /** The services screen of the customer in the country, attached and shown; its list. */
    private ViewGroup openServices(Country country, SelectedCustomer customer) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityViewsKt.inflateActivityLayout(activity, R.layout.activity_main, viewManager, null);
        LanguageRepository language = (LanguageRepository) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {LanguageRepository.class}, (proxy, method, args) -> {
                    // Only getCountry is answered, with the country under test; any other call
                    // throws and fails the build.
                    if (method.getName().equals("getCountry")) return country;
                    throw new UnsupportedOperationException(method.getName());
                });
        // execute only records the input, and getExecution never emits, so a flow never completes
        // or changes the screen.
        FlowExecutionSource<RootInteractor> flows = new FlowExecutionSource<RootInteractor>() {
            @Override public void execute(FlowInput input) { executed.add(input); }
            @Override public Observable getExecution() { return Observable.never(); }
        };
        FeatureRepository features = (FeatureRepository) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {FeatureRepository.class}, (proxy, method, args) -> {
                    // Any call on the feature repository throws, so the screens under test must
                    // not consult it.
                    throw new UnsupportedOperationException(method.getName());
                });
        // The outer builder gets the view manager, the throwing feature repository and a lookup
        // that never emits for any node id; the inner builder gets the flow source, language proxy
        // and customer the list is built from.
        ServicesComponent component = new ServicesComponentImpl.Builder(new ServicesComponentImpl.Parent(
                () -> viewManager, () -> features, () -> nodeId -> Observable.never(),
                () -> new app.di.ServicesComponentImpl.Builder(new app.di.ServicesComponentImpl.Parent(
                        () -> viewManager, () -> flows, () -> language, () -> customer)),
                EmptySetFactory::provideEmptySet, java.util.Collections::emptySet)).build();
        Router root = new Router(new RouterInteractor<Router>(), viewManager, null);
        root.attach(m9.c_2.E1(), "", "", "", "");
        // The screen is a child view (ServicesKt's view details), as under the navigation's view.
        Router parent = new Router(new RouterInteractor<Router>(), viewManager,
                ViewDetails.Companion.PrioritizedViewDetails(R.layout.view_logged_out, Priority.NORMAL,
                        Collections.<Class<?>, PresenterFactory>emptyMap(), Collections::<ViewListener>emptySet));
        root.attachChild(parent);
        parent.attachChild(component.router());
        // Attaching posts view work to the main looper; the list exists only after idling.
        idle();
        return activity.findViewById(R.id.services_plugin_list);
    }

    @Test
    public void aBusinessCustomersServicesAreListedAndOpenInTheInternetBank() {
        // A COMPANY customer in LV gets the business services.
        ViewGroup list = openServices(Country.LV, new SelectedCustomer("c1", "Ltd Koks", CustomerType.COMPANY));

        List<String> rows = rows(list);
        // Headers and service names share one list: row 0 is a group header and rows 1 to 3 are
        // services.
        assertEquals("General", rows.get(0));
        assertEquals("Statement", rows.get(1));
        assertEquals("User rights", rows.get(2));
        assertEquals("Payment services", rows.get(3));

        // Row 1 is the "Statement" service; its click runs one JumpToIbankFlowInput whose URL path
        // is that service's internet bank path.
        list.getChildAt(1).performClick();
        idle();
        assertEquals(1, executed.size());
        UrlComponents url = ((JumpToIbankFlowInput) executed.get(0)).getUrl();
        assertEquals("business/d2d/accounts/overview", url.getPath());
    }

    @Test
    public void aPrivateCustomerGetsTheCountrysServicesWithTheirDescriptions() {
        // A PRIVATE customer in LT gets that country's own services instead.
        ViewGroup list = openServices(Country.LT, new SelectedCustomer("c2", "Anna", CustomerType.PRIVATE));

        List<String> rows = rows(list);
        assertEquals("Loans", rows.get(0));
        assertEquals("Small loan", rows.get(1));
        // Only service rows have a description view; this row's description is shown, with its
        // text.
        TextView description = list.getChildAt(1).findViewById(R.id.service_description);
        assertEquals(View.VISIBLE, description.getVisibility());
        assertEquals("For everyday needs", description.getText().toString());
        idle();
    }
}

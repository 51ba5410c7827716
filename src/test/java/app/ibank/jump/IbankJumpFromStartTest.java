/*
 * Drives MainActivity to an internet bank jump and checks the view intent it starts. Three tests
 * start logged in through the shared BankStandIn, and two start fresh and log in with Smart-ID, so
 * that an outside link can be delivered to their own controller. Each test triggers the jump from
 * an overview offer, a contact row, an incoming bank link or a services row. It then polls
 * Robolectric's queue of started activities and checks the URI. After a login, the intent goes to
 * the bank's authorize endpoint, and its redirect_uri carries the page plus language and customer;
 * before a login, the page opens directly.
 */
package app.ibank.jump;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import app.di3.BankStandIn;
import app.di3.LoginSteps;
import app.di3.MainLooperWait;
import com.belleto.mobile.app.MainActivity;
import com.belleto.mobile.run.StartApp;
import lv.belleto.mobile.R;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The jump to an internet bank page (IbankJumpFlow): after a login, through the jump node of the
 * selected customer's background, a click on the overview's loan offer opens the offer's page in
 * the browser, through the bank's login with the session's id token, for the customer; before a
 * login, through the not-logged-in root's jump node, a contact's page opens without a customer.
 */
@RunWith(RobolectricTestRunner.class)
public class IbankJumpFromStartTest {

    @ClassRule
    public static final BankStandIn bank = new BankStandIn();

    /**
     * Only attached children of the overview list are scanned, so an offer row that is not laid
     * out is not found; the first child holding the offer title wins, and null covers a missing
     * list.
     */
    private static View offerItem(MainActivity activity) {
        ViewGroup list = activity.findViewById(R.id.overview_plugin_list);
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            if (list.getChildAt(i).findViewById(R.id.overview_loan_offer_title) != null) return list.getChildAt(i);
        }
        return null;
    }

    @Test
    public void theLoanOffersClickOpensItsInternetBankPageThroughTheBanksLogin() {
        MainActivity activity = bank.loggedIn();
        // The offer is clicked only once its row is bound.
        MainLooperWait.idleUntil(30_000, () -> offerItem(activity) != null);

        offerItem(activity).performClick();
        // A one-element array lets the polling lambda store the intent, because a lambda can only
        // capture effectively final locals.
        Intent[] opened = new Intent[1];
        // getNextStartedActivity removes the intent from the queue, so the poll both waits for the
        // click's activity start and takes it.
        MainLooperWait.idleUntil(30_000, () ->
                (opened[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);

        assertEquals(Intent.ACTION_VIEW, opened[0].getAction());
        Uri login = opened[0].getData();
        // clearQuery strips the parameters, so only the base and path are compared with the
        // authorize endpoint.
        assertEquals(bank.url() + "/auth/oauth/v3/authorize", login.buildUpon().clearQuery().build().toString());
        assertTrue("the session's id token", !login.getQueryParameter("id_token_hint").isEmpty());
        // startsWith leaves room for parameters after the customer, for example anything following
        // customer=c-1001.
        assertTrue(login.getQueryParameter("redirect_uri"), login.getQueryParameter("redirect_uri")
                .startsWith(bank.url() + "/private/credit/loans/newSmall?language=ENG&customer=c-1001"));
    }

    @Test
    public void beforeALoginTheContactsMessagesPageOpensWithoutACustomer() {
        // start() gives an activity without a login, so the jump goes through the not-logged-in
        // root.
        MainActivity activity = bank.start();
        MainLooperWait.idleUntil(15_000, () -> LoginSteps.navigationItem(activity, "Contact") != null);
        LoginSteps.navigationItem(activity, "Contact").performClick();
        MainLooperWait.idleUntil(15_000, () -> activity.findViewById(R.id.contactListPrivate) != null
                && ((ViewGroup) activity.findViewById(R.id.contactListPrivate)).getChildCount() > 0);
        androidx.recyclerview.widget.RecyclerView contacts = activity.findViewById(R.id.contactListPrivate);
        // rowTitled sees only attached rows, so the loop scrolls one position at a time until the
        // Website row is bound or the positions run out.
        for (int row = 0; row < contacts.getAdapter().getItemCount()
                && app.inject.providers.ContactScreenTest.rowTitled(contacts, "Website") == null; row++) {
            contacts.scrollToPosition(row);
            MainLooperWait.idleUntil(0, () -> true);
        }

        app.inject.providers.ContactScreenTest.rowTitled(contacts, "Website").performClick();
        Intent[] opened = new Intent[1];
        MainLooperWait.idleUntil(15_000, () ->
                (opened[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);

        assertEquals(Intent.ACTION_VIEW, opened[0].getAction());
        // No customer parameter is expected here. The prefix ends at the last parameter's name, so
        // that parameter's value is not checked.
        assertTrue(opened[0].getDataString(), opened[0].getDataString()
                .startsWith(bank.url() + "/private/home/important/communication/messages?language=ENG&adobe_mc="));
    }

    @Test
    public void aBankLinkOpensItsInternetBankPageForTheLoggedInCustomer() {
        // The providers are made before the activity is built, and the controller is kept so
        // newIntent can deliver the link later.
        StartApp.createProviders();
        org.robolectric.android.controller.ActivityController<MainActivity> controller =
                Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        // The native bank link flow is not written; the remote configuration turns it off.
        q8.e_2.j().s(java.util.Collections.singletonMap("feature_transfer_native_banklink", false));
        LoginSteps.smartIdLogin(activity, 30_000);
        MainLooperWait.idleUntil(30_000, () -> activity.findViewById(R.id.overview_plugin_list) != null);

        // A bank link opens in the default browser only (the jump's forceBrowser).
        android.content.pm.ResolveInfo browser = new android.content.pm.ResolveInfo();
        browser.activityInfo = new android.content.pm.ActivityInfo();
        browser.activityInfo.packageName = "org.example.browser";
        browser.activityInfo.name = "org.example.browser.Browser";
        browser.isDefault = true;
        shadowOf(activity.getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("http://")), browser);

        // newIntent hands the link to the running activity, the way an incoming link arrives.
        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("https://belleto.example/banklink/confirm?ref=7")));
        Intent[] opened = new Intent[1];
        MainLooperWait.idleUntil(30_000, () ->
                (opened[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);

        assertEquals(Intent.ACTION_VIEW, opened[0].getAction());
        // The opened intent names the default browser's package, so it does not go through the
        // phone's chooser.
        assertEquals("org.example.browser", opened[0].getPackage());
        String redirect = opened[0].getData().getQueryParameter("redirect_uri");
        // The redirect is rebuilt with language and customer in front, and it keeps the link's own
        // ref=7 parameter.
        assertTrue(redirect, redirect.startsWith(bank.url() + "/banklink/confirm?language=ENG&customer=c-1001")
                && redirect.contains("ref=7"));
    }

    /** With no default browser on the phone, the bank link opens by the plain view intent (the phone's own choice). */
    @Test
    public void withNoDefaultBrowserABankLinkStillOpensItsInternetBankPage() {
        // Same setup as the previous test, but with no default browser registered.
        StartApp.createProviders();
        org.robolectric.android.controller.ActivityController<MainActivity> controller =
                Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        q8.e_2.j().s(java.util.Collections.singletonMap("feature_transfer_native_banklink", false));
        LoginSteps.smartIdLogin(activity, 30_000);
        MainLooperWait.idleUntil(30_000, () -> activity.findViewById(R.id.overview_plugin_list) != null);

        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("https://belleto.example/banklink/confirm?ref=7")));
        Intent[] opened = new Intent[1];
        MainLooperWait.idleUntil(30_000, () ->
                (opened[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);

        assertNotNull("the bank link's page opened", opened[0]);
        assertEquals(Intent.ACTION_VIEW, opened[0].getAction());
        String redirect = opened[0].getData().getQueryParameter("redirect_uri");
        // No package is checked here, because the intent is left to the phone's own resolution.
        assertTrue(redirect, redirect.startsWith(bank.url() + "/banklink/confirm?language=ENG&customer=c-1001"));
    }

    @Test
    public void theServicesScreensSmallLoanRowOpensItsInternetBankPage() {
        MainActivity activity = bank.loggedIn();
        // The services item is clicked only once the navigation bar shows it.
        MainLooperWait.idleUntil(30_000, () -> activity.findViewById(R.id.navigation_bar) != null
                && LoginSteps.navigationItem(activity, "Services") != null);
        LoginSteps.navigationItem(activity, "Services").performClick();
        // The poll scans the services list's attached rows for the name "Small loan" and keeps the
        // last match, and it ends only when a match exists.
        View[] row = new View[1];
        MainLooperWait.idleUntil(30_000, () -> {
            ViewGroup list = activity.findViewById(R.id.services_plugin_list);
            for (int i = 0; list != null && i < list.getChildCount(); i++) {
                android.widget.TextView name = list.getChildAt(i).findViewById(R.id.service_name);
                if (name != null && name.getText().toString().equals("Small loan")) row[0] = list.getChildAt(i);
            }
            return row[0] != null;
        });

        row[0].performClick();
        Intent[] opened = new Intent[1];
        MainLooperWait.idleUntil(30_000, () ->
                (opened[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);

        assertEquals(Intent.ACTION_VIEW, opened[0].getAction());
        String redirect = opened[0].getData().getQueryParameter("redirect_uri");
        // The small loan row leads to the same page as the overview's loan offer, for the same
        // customer.
        assertTrue(redirect, redirect.startsWith(bank.url() + "/private/credit/loans/newSmall?language=ENG&customer=c-1001"));
    }
}

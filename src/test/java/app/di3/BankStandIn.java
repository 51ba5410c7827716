package app.di3;

import static org.junit.Assert.assertEquals;

import app.factories.authentication.BankSession;
import bankserver.BankServer;
import com.belleto.mobile.app.MainActivity;
import com.belleto.mobile.run.StartApp;
import java.io.IOException;
import java.util.function.BooleanSupplier;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;

/**
 * The from-start tests' class rule: the bank stand-in on loopback for the class's tests, and the
 * opening that they share (MainActivity opened as Android opens it, then LoginSteps' login).
 */
public final class BankStandIn extends ExternalResource {

    /** How long a from-start test waits for what the app shows. */
    public static final long WAIT = 30_000;

    private BankServer bank;

    @Override
    protected void before() throws Throwable {
        // What earlier classes' apps left in the process: their wallet listeners, broadcast
        // receivers and wallet preferences, and a click guard whose reset never ran.
        com.sybetra.mtp.ContactlessTapTest.forgetEarlierApps();
        app.loading.ClickGuard.INSTANCE.resetClickGuard();
        bank = BankServer.startForApp();
    }

    @Override
    protected void after() {
        bank.stop();
    }

    /** The stand-in's address, as the app's configuration reads it. */
    public String url() {
        return bank.url();
    }

    /** The stand-in itself, for what the internet bank does beside the app (its operations that the phone confirms). */
    public BankServer server() {
        return bank;
    }

    /** User 123456's customer takes the personal finance onboarding (in the internet bank). */
    public void pfmOnboarded() throws IOException {
        try (Response answer = BankSession.signIn().client.newCall(new Request.Builder()
                .url(BankSession.CONFIGURATION.backendUrl() + "/graphql")
                .post(RequestBody.create("{\"query\":\"mutation { onboardPfm { ...on Success { message } } }\"}",
                        MediaType.get("application/json")))
                .build()).execute()) {
            assertEquals(200, answer.code());
        }
    }

    public static void idleUntil(BooleanSupplier done) {
        MainLooperWait.idleUntil(WAIT, done);
    }

    /** MainActivity, opened as Android opens it (the manifest's providers created first, as the start creates them). */
    public MainActivity start() {
        StartApp.createProviders();
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** MainActivity after a Smart-ID login of user 123456 (the data saving choice made). */
    public MainActivity loggedIn() {
        MainActivity activity = start();
        LoginSteps.smartIdLogin(activity, WAIT);
        return activity;
    }

    /** MainActivity after the login, on the overview's account at index (0 the first) opened. */
    public MainActivity accountOpened(int index) {
        MainActivity activity = start();
        LoginSteps.openAccount(activity, WAIT, index);
        return activity;
    }
}

/*
 * Drives the authentication use case from BankAuthentication.useCase with Mobile-ID credentials
 * against the BankStandIn rule. Each test blocks until the stream of login results completes,
 * collects them into a list, and checks them against the sessions the use case put into the shared
 * finalized list. A known phone number must give a challenge, then success and one MOBILE_ID
 * session. An unknown number must end in a failure with no session.
 */
package app.factories.authentication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.di3.BankStandIn;
import com.belleto.mobile.business.authentication.login.LoginMethod;
import factory.session.SessionState;
import java.util.ArrayList;
import java.util.List;
import org.junit.ClassRule;
import org.junit.Test;

/**
 * Mobile-ID login through the use case that ManagerFactory builds: the login call, the polling
 * until the bank's stand-in confirms, then the session handed to the finalizing step.
 */
public class MobileIdAuthenticationUseCaseTest {

    @ClassRule
    public static final BankStandIn bank = new BankStandIn();

    /**
     * Receives the sessions the use case finalizes. JUnit 4 makes a new test instance for each
     * test method, so every test starts with this list empty.
     */
    private final List<SessionState> finalized = new ArrayList<>();

    private AuthenticationUseCase useCase() {
        return BankAuthentication.useCase(finalized);
    }

    @Test
    public void mobileIdLoginPollsUntilConfirmedAndFinalizesTheSession() {
        List<LoginResult> results = useCase()
                .invoke(new AuthenticationCredentials.MobileIdCredentials("123456", "+371 20000001"))
                .toList().blockingGet();

        // Exactly two results are expected, the challenge while confirmation is pending and then
        // the success; any extra intermediate result breaks this count.
        assertEquals(2, results.size());
        assertTrue(results.get(0) instanceof LoginResult.ChallengeRequired);
        assertTrue(results.get(1) instanceof LoginResult.Success);
        assertEquals(1, finalized.size());
        assertEquals(LoginMethod.MOBILE_ID, ((SessionState.ActiveSession) finalized.get(0)).getAcquiredWith());
    }

    @Test
    public void anUnknownPhoneNumberEndsInALoginFailureWithoutASession() {
        List<LoginResult> results = useCase()
                .invoke(new AuthenticationCredentials.MobileIdCredentials("123456", "+371 29999999"))
                .toList().blockingGet();

        // Only the last result is checked, so any number of results may come before the failure.
        assertTrue(results.get(results.size() - 1) instanceof LoginResult.LoginFailure);
        assertTrue(finalized.isEmpty());
    }
}

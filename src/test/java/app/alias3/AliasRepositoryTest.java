/*
 * Runs one test through the whole alias life cycle at the bank and checks the locally stored
 * status after each step. It builds the AliasApi by hand over the session's HTTP client and a JSON
 * mapper that joins the GraphQL factories with the registry's. It then picks a savings and a
 * current IBAN from the first customer's accounts and fetches, tries a refused link, makes a valid
 * link and removes it. The steps share the bank's and the database's state, so their order
 * matters: each assertion depends on the steps before it.
 */
package app.alias3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import app.account3.AccountApi;
import app.account3.AccountApiKtKt;
import app.di3.BankStandIn;
import app.factories.authentication.BankSession;
import com.belleto.mobile.data.account.AccountListResponse;
import com.belleto.mobile.data.account.AccountResponse;
import functional.util.QueryResult;
import java.io.IOException;
import java.util.List;
import network.GraphQlResult;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import payments2.AliasPaymentStatus;

/**
 * The phone-number alias's status and link (the alias screens' repository,
 * AliasRepository, over the app's AliasApi at the bank's stand-in): the fetched status is stored
 * and observed; a link to a current account is stored as completed, one the bank refuses comes
 * back as its message and leaves the stored status, and removing the link makes the number
 * eligible again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AliasRepositoryTest {

    @ClassRule
    public static final BankStandIn bank = new BankStandIn();
    private static BankSession session;

    @BeforeClass
    public static void signIn() throws IOException {
        session = BankSession.signIn();
    }

    private static AliasPaymentStatus stored(AliasRepository repository) {
        return (AliasPaymentStatus) repository.observeStatus().blockingFirst().getOrNull();
    }

    @Test
    public void theStatusIsFetchedAndTheLinkIsMadeRefusedAndRemoved() throws IOException {
        app.db.d4_2.a(RuntimeEnvironment.getApplication()).b(new m1.c_2()).a();
        // The app's JSON mapper: the GraphQL types and the registry's (app.adapters.AdapterRegistry,
        // which reads the alias status by its __typename), as the app component joins them.
        java.util.Set<com.squareup.moshi.JsonAdapter.Factory> factories =
                new java.util.LinkedHashSet<>(network.NetworkModulesKt.graphQlPolymorphicFactories());
        // Added after the GraphQL factories; the LinkedHashSet keeps that order and drops
        // duplicates.
        factories.addAll(app.adapters.AdapterRegistry.getPolymorphicAdapterFactories());
        AliasApi api = network.RetrofitBuilderKtKt.retrofitBuilder(network.NetworkModulesKt.buildJsonMapper(
                        network.NetworkModulesKt.defaultJsonAdapters(), network.NetworkModulesKt.typeAdapterPairs(),
                        factories), true)
                .baseUrl(BankSession.CONFIGURATION.backendUrl()).client(session.client).build().create(AliasApi.class);
        AliasRepository repository = AliasStatusDataFactory.newInstance(api);
        List<AccountResponse> accounts = ((GraphQlResult.Success<AccountListResponse>) AccountApiKtKt
                .fetchAccounts(session.api(AccountApi.class), session.firstCustomerId()).blockingGet())
                .getValue().getAccounts();
        String current = null;
        String savings = null;
        // Any account that is not a SavingsAccount counts as current; when there are several of
        // one kind, the last one seen wins.
        for (AccountResponse account : accounts) {
            if (account instanceof AccountResponse.SavingsAccount) savings = account.getIban();
            else current = account.getIban();
        }
        // Nothing is stored before the first fetch, so getOrNull gives null.
        assertNull(stored(repository));

        // The fetch stores the number as eligible for linking.
        assertEquals(QueryResult.Success.INSTANCE, repository.fetchServicesPayment().blockingGet());
        assertEquals(new AliasPaymentStatus.Eligible("+37120000001"), stored(repository));

        // Linking a savings account is refused: the error is a Right holding the bank's messages,
        // and the stored status stays Eligible.
        QueryResult refused = repository.createAlias(savings, "+37120000001").blockingGet();
        assertEquals(List.of("Choose one of your current accounts"),
                ((functional.util.Either.Right<?>) ((QueryResult.ErrorResult) refused).getError()).getValue());
        assertEquals(new AliasPaymentStatus.Eligible("+37120000001"), stored(repository));

        // A current account is accepted, and the stored status turns Completed without a new
        // fetch; the fetch that follows shows the bank reports the same link.
        assertEquals(QueryResult.Success.INSTANCE, repository.createAlias(current, "+37120000001").blockingGet());
        assertEquals(new AliasPaymentStatus.Completed(current, "+37120000001"), stored(repository));
        repository.fetchServicesPayment().blockingGet();
        assertEquals(new AliasPaymentStatus.Completed(current, "+37120000001"), stored(repository));

        // updateAlias with the linked account and number brings the status back to Eligible,
        // locally and again after a fresh fetch.
        assertEquals(QueryResult.Success.INSTANCE, repository.updateAlias(current, "+37120000001").blockingGet());
        assertEquals(new AliasPaymentStatus.Eligible("+37120000001"), stored(repository));
        // Only the result's type is checked here; the stored status read after it is what the step
        // is for.
        assertTrue(repository.fetchServicesPayment().blockingGet() instanceof QueryResult.Success);
        assertEquals(new AliasPaymentStatus.Eligible("+37120000001"), stored(repository));
    }
}

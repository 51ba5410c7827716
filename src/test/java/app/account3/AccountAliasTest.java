package app.account3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.di3.BankStandIn;
import app.factories.authentication.BankSession;
import com.belleto.mobile.data.account.AccountListResponse;
import com.belleto.mobile.data.account.AccountResponse;
import com.belleto.mobile.data.account.SetAccountAliasResponse;
import java.io.IOException;
import network.GraphQlResult;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;

/**
 * The account's alias: the app's account queries (AccountApiKt) through its own JSON
 * mapper and GraphQL converter rename an account at the bank's stand-in and read the name back;
 * a name the bank refuses comes back as the failure's error.
 */
public class AccountAliasTest {

    @ClassRule
    public static final BankStandIn bank = new BankStandIn();
    private static AccountApi api;
    private static String customerId;

    @BeforeClass
    public static void signIn() throws IOException {
        BankSession session = BankSession.signIn();
        customerId = session.firstCustomerId();
        api = session.api(AccountApi.class);
    }

    /** The first account of the bank's first customer (Anna Ozola's private accounts). */
    private static AccountResponse firstAccount() {
        GraphQlResult<AccountListResponse> list = AccountApiKtKt.fetchAccounts(api, customerId).blockingGet();
        return ((GraphQlResult.Success<AccountListResponse>) list).getValue().getAccounts().get(0);
    }

    @Test
    public void anAccountIsRenamedAndReadBackWithItsAlias() {
        String accountId = firstAccount().getId();

        GraphQlResult<SetAccountAliasResponse> answer =
                AccountApiKtKt.setAccountAlias(api, accountId, "Daily \"spending\"").blockingGet();

        SetAccountAliasResponse response = ((GraphQlResult.Success<SetAccountAliasResponse>) answer).getValue();
        assertEquals("Account name saved", response.getResult());
        assertNull(response.getError());
        GraphQlResult<?> single = AccountApiKtKt.fetchAccountById(api, accountId).blockingGet();
        assertTrue(single instanceof GraphQlResult.Success);
        assertEquals("Daily \"spending\"", firstAccount().getAlias());
    }

    @Test
    public void aRefusedAliasComesBackAsTheFailuresError() {
        String accountId = firstAccount().getId();

        SetAccountAliasResponse response = ((GraphQlResult.Success<SetAccountAliasResponse>) AccountApiKtKt
                .setAccountAlias(api, accountId, "A name far longer than the thirty-five characters").blockingGet())
                .getValue();

        assertNull(response.getResult());
        assertEquals("ALIAS_TOO_LONG", response.getError().getCode());
    }
}

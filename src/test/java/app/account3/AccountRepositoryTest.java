/*
 * Stores two accounts and three balances for customer c1 before each test, then reads them back
 * through AccountRepository. The savings account is written first with ordering 2 and the main one
 * second with ordering 1, so the expected order can only come from ordering, not from insertion.
 * Main carries balances in USD and EUR, which tests both the pick of the main-currency balance and
 * the count of 2.
 */
package app.account3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import account.selection.Account;
import android.app.Application;
import android.content.Context;
import app.db.d4_2;
import app.db.e4_2;
import app.db.j4_2;
import app.preferences3.AppPreferences;
import com.belleto.mobile.data.account.AccountType;
import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The overview's local account reads (AccountRepository over the database's account views): a
 * customer's accounts in their order, each with its balance in the account's main currency and
 * the number of its balances; hiding an account's balance is stored and read back per account.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AccountRepositoryTest {

    private AccountRepository repository;

    /**
     * Every account belongs to c1, with IBAN LV00 plus its id and main currency EUR; only the id,
     * the default flag, the type and the ordering vary.
     */
    private static AccountData account(String id, boolean isDefault, AccountType type, int ordering) {
        return new AccountData(null, id, "c1", "LV00" + id, null, isDefault, type, "EUR", ordering, true,
                null, null, null);
    }

    /**
     * The funds string fills two amount fields and zero the other two; for example, 250.5 gives
     * 250.5, 0, 250.5, 0.
     */
    private static BalanceData balance(String accountId, String currency, String funds) {
        return new BalanceData(null, accountId, "c1", currency, new BigDecimal(funds), BigDecimal.ZERO,
                new BigDecimal(funds), BigDecimal.ZERO);
    }

    @Before
    public void storeAccounts() {
        Application app = RuntimeEnvironment.getApplication();
        d4_2.a(app).b(new m1.c_2()).a();
        repository = new AccountRepository(AppPreferences.Companion.create(
                app.getSharedPreferences("accounts", Context.MODE_PRIVATE)));
        // Savings is written before main, so the order read back shows that it follows ordering
        // rather than insertion.
        e4_2.b_2.INSTANCE.c(account("savings", false, AccountType.SAVINGS, 2)).b();
        e4_2.b_2.INSTANCE.c(account("main", true, AccountType.CURRENT, 1)).b();
        // The USD balance gives main a second balance outside its main currency, so its main
        // balance must be the EUR 250.5 and its balance count 2.
        j4_2.INSTANCE.a(Arrays.asList(balance("main", "USD", "10"), balance("main", "EUR", "250.5"),
                balance("savings", "EUR", "300"))).b();
    }

    @Test
    public void accountsComeInTheirOrderWithTheMainCurrencysBalance() {
        List<Account> accounts = repository.observeAccounts("c1").blockingFirst();

        assertEquals(2, accounts.size());
        Account main = accounts.get(0);
        assertEquals("main", main.getAccountId());
        assertTrue(main.isDefault());
        assertEquals("EUR", main.getMainBalance().getCurrency());
        // compareTo ignores scale, unlike BigDecimal.equals, so 250.5 matches whatever scale the
        // stored value comes back with.
        assertEquals(0, new BigDecimal("250.5").compareTo(main.getMainBalance().getAvailableFunds()));
        assertEquals(2, main.getBalanceCount());
        assertTrue(accounts.get(1) instanceof Account.SavingsAccount);
        assertEquals("main", repository.getDefaultAccountId("c1").blockingGet());
    }

    @Test
    public void aHiddenBalanceIsStoredForItsAccountOnly() {
        // Before any setting, an account's hidden flag reads false.
        assertFalse(repository.observeBalanceHidden("savings").blockingFirst());

        repository.updateAccountSettings("c1", "savings", true).blockingAwait();

        assertTrue(repository.observeBalanceHidden("savings").blockingFirst());
        // The other account of the same customer keeps its default.
        assertFalse(repository.observeBalanceHidden("main").blockingFirst());
        assertEquals(Collections.singletonMap("savings", true),
                repository.observeHiddenBalances("c1").blockingFirst());
    }
}

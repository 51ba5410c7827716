package app.transfer.search;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import app.adapters.AdapterRegistry;
import app.di3.BankStandIn;
import app.factories.authentication.BankSession;
import com.belleto.mobile.business.transfer.search.TransferSearchResult;
import java.io.IOException;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.JsonAdapter;
import network.NetworkModulesKt;
import network.RetrofitBuilderKtKt;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The transfer search at the bank: a past payee at another bank is found with that
 * bank's name, which the search's answer must carry for every payee.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TransferSearchRepositoryTest {

    @ClassRule
    public static final BankStandIn bank = new BankStandIn();

    @Test
    public void aPastPayeeAtAnotherBankIsFoundWithItsBanksName() throws IOException {
        BankSession session = BankSession.signIn();
        // As the app's JSON mapper: the registry holds the adapter of the search's item kinds.
        Set<JsonAdapter.Factory> factories = new HashSet<>(NetworkModulesKt.graphQlPolymorphicFactories());
        factories.addAll(AdapterRegistry.getPolymorphicAdapterFactories());
        Moshi moshi = NetworkModulesKt.buildJsonMapper(NetworkModulesKt.defaultJsonAdapters(),
                NetworkModulesKt.typeAdapterPairs(), factories);
        TransferSearchRepositoryImpl search = new TransferSearchRepositoryImpl(RetrofitBuilderKtKt.retrofitBuilder(moshi, true)
                .baseUrl(BankSession.CONFIGURATION.backendUrl()).client(session.client).build()
                .create(TransferSearchService.class), moshi);

        List<TransferSearchResult> found = search.searchTransfers("latvenergo", session.firstCustomerId()).blockingGet();

        assertEquals(1, found.size());
        assertEquals("Latvenergo", found.get(0).getRecipientName());
        assertEquals("Other Bank", found.get(0).getRecipientBankName());
    }
}

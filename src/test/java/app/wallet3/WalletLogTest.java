/*
 * Sets up the app database, creates the wallet tables and builds a KeystoreCrypto whose
 * collaborators return null. It creates a signing key under the wallet_log alias and builds the
 * log repository from MoshiEntityFactory with that crypto. One payment is persisted with a
 * signature for the same alias, and its row is read back by the latest timestamp. The stored
 * signature is verified over the stored payload text with the public key. Deleting up to that id
 * must then leave no latest timestamp.
 */
package app.wallet3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.database.Cursor;
import android.util.Base64;
import app.crypto2.KeystoreCrypto;
import app.db.DatabaseRegistry;
import app.db.WalletDatabaseSchema;
import app.db.d4_2;
import app.device3.DeviceRepository;
import app.di.firebase.FirebaseAnalyticsTracker;
import app.wallet4.PaymentEvent;
import com.squareup.moshi.Moshi;
import functional.util.Absent;
import functional.util.Either;
import functional.util.Optional;
import functional.util.Present;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.security.PublicKey;
import java.security.Signature;
import java.util.Currency;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The wallet's payment log: each contactless payment is stored (wallet_log_data) as its log
 * payload signed with the wallet log's key, so the bank can check it when the log is sent; the
 * oldest stored log is the next to send, and is deleted once sent.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WalletLogTest {

    /**
     * Every method of the proxy returns null, which only suits methods returning objects or void;
     * a primitive return type would fail on unboxing.
     */
    private static <T> T nothing(Class<T> type) {
        return type.cast(Proxy.newProxyInstance(WalletLogTest.class.getClassLoader(), new Class<?>[] {type},
                (proxy, method, args) -> null));
    }

    /**
     * Unwraps by cast, so a Left result ends the test with ClassCastException.
     */
    @SuppressWarnings("unchecked")
    private static <T> T right(Either<Throwable, T> either) {
        return ((Either.Right<T>) either).getValue();
    }

    @Test
    public void aPaymentIsStoredSignedAndItsLogDeletedOnceSent() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        d4_2.a(app).b(new m1.c_2()).a();
        WalletDatabaseSchema.createTables(DatabaseRegistry.getDatabase().getWritableDatabase());
        KeystoreCrypto crypto = new KeystoreCrypto(app, nothing(DeviceRepository.class),
                nothing(FirebaseAnalyticsTracker.class));
        // The same alias is used for createSignature below, so this public key can check what
        // persist stores.
        PublicKey key = right(crypto.createSigningKey("wallet_log", true, false));
        WalletLogRepository logs = MoshiEntityFactory.newInstance(new Moshi.Builder().build(), crypto);

        logs.persist(new PaymentEvent.Payment("card-1", "tx-9", 12.5, Currency.getInstance("EUR"), "Cafe"),
                right(crypto.createSignature("wallet_log"))).blockingAwait();

        // The latest timestamp is used as the row's local_id in the query below.
        Optional<Long> latest = logs.observeLatestTimestamp().blockingFirst();
        long id = ((Present<Long>) latest).getValue();
        String payload;
        String signature;
        try (Cursor row = DatabaseRegistry.getDatabase()
                .rawQuery("SELECT payload, signature FROM wallet_log_data WHERE local_id = ?", new Object[] {id})) {
            assertTrue(row.moveToFirst());
            payload = row.getString(0);
            signature = row.getString(1);
        }
        // the payload's quotes are escaped, and the signature covers the escaped text
        assertTrue(payload, payload.contains("\\\"paymentCardId\\\":\\\"card-1\\\""));
        // Verification runs over the exact stored text, escaped quotes included, and the stored
        // Base64 signature is decoded before it is checked.
        Signature verifier = Signature.getInstance("SHA256withRSA");
        verifier.initVerify(key);
        verifier.update(payload.getBytes(StandardCharsets.UTF_8));
        assertTrue(verifier.verify(Base64.decode(signature, Base64.DEFAULT)));

        // The row at id itself is expected to go too, leaving Absent as the latest timestamp.
        logs.deleteOlderThan(id).blockingAwait();
        assertEquals(Absent.INSTANCE, logs.observeLatestTimestamp().blockingFirst());
    }
}

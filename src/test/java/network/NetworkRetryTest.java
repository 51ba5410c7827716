package network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.belleto.mobile.data.network.NoConnectivityException;
import io.reactivex.Single;
import java.io.IOException;
import java.util.concurrent.atomic.AtomicInteger;
import org.junit.Test;

/**
 * The retry every GraphQL call of the data layer goes through: transfer errors are tried three
 * times and then become a Failure result; a lost connection is not retried.
 */
public class NetworkRetryTest {

    private final AtomicInteger calls = new AtomicInteger();

    private Single<GraphQlResult<String>> failing(Throwable error) {
        return Single.defer(() -> {
            calls.incrementAndGet();
            return Single.error(error);
        });
    }

    @Test
    public void transferErrorsAreTriedThreeTimesThenGiveAFailure() {
        IOException reset = new IOException("connection reset");

        GraphQlResult<String> result = NetworkRetryKtKt.retryNetworkSingle(failing(reset)).blockingGet();

        assertEquals(3, calls.get());
        assertSame(reset, ((GraphQlResult.Failure) result).getCause());
    }

    @Test
    public void noConnectivityIsNotRetried() {
        GraphQlResult<String> result =
                NetworkRetryKtKt.retryNetworkSingle(failing(NoConnectivityException.INSTANCE)).blockingGet();

        assertEquals(1, calls.get());
        assertTrue(((GraphQlResult.Failure) result).getCause() instanceof NoConnectivityException);
    }
}

package app.payment2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.belleto.mobile.business.transfer.payment.PaymentPriority;
import com.belleto.mobile.data.transfer.payment.PaymentExecutionStatus;
import org.junit.Test;

/**
 * How a stored payment execution's status and priority read back: unknown codes never fail the
 * read, an unknown priority level becomes a normal payment, and a missing one stays missing.
 */
public class PaymentExecutionStoreTest {

    @Test
    public void storedCodesReadBackWithFallbacks() {
        assertEquals(PaymentExecutionStatus.SUCCESS,
                PaymentExecutionMappers.statusFromCode(PaymentExecutionMappers.statusCode(PaymentExecutionStatus.SUCCESS)));
        assertEquals(PaymentExecutionStatus.UNKNOWN, PaymentExecutionMappers.statusFromCode(42));

        assertEquals(PaymentPriority.INSTANT,
                PaymentExecutionMappers.priorityFromLevel(PaymentExecutionMappers.priorityLevel(PaymentPriority.INSTANT)));
        assertEquals(PaymentPriority.NORMAL, PaymentExecutionMappers.priorityFromLevel(7));
        assertNull(PaymentExecutionMappers.priorityFromLevel(null));
    }
}

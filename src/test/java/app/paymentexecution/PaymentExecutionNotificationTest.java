/*
 * Builds the notification handler with a flow source that records every flow it is asked to start,
 * then asks the handler for the notification of a failed normal-priority payment. That
 * notification's extras are fed back to matches: only an intent that carries them is matched, and
 * matching starts one payment-form flow holding the original input. The input therefore has to
 * come back unchanged through the extras; the handler is given the app's JSON mapper.
 */
package app.paymentexecution;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import app.device3.NotificationData;
import app.di.payments.PaymentResult;
import app.flow2.FlowExecutionRequest;
import app.flow2.FlowExecutionSource;
import app.flow2.FlowInput;
import app.root.RootInteractor;
import com.belleto.mobile.business.transfer.payment.PaymentInput;
import com.belleto.mobile.business.transfer.payment.PaymentPriority;
import com.squareup.moshi.Moshi;
import io.reactivex.Observable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import network.NetworkModulesKt;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.threeten.bp.LocalDate;
import payment.PaymentFormFlowInput;

/**
 * A payment run in the background that fails is told in a notification; tapping it opens the
 * payment form again with the same payment.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PaymentExecutionNotificationTest {

    /**
     * Flows handed to the source's execute, in call order; the test reads this list to see what a
     * matched intent started.
     */
    private final List<FlowInput> started = new ArrayList<>();

    @Test
    public void failedPaymentIsNotifiedAndTheNotificationReopensTheForm() {
        Moshi moshi = NetworkModulesKt.buildJsonMapper(NetworkModulesKt.defaultJsonAdapters(),
                NetworkModulesKt.typeAdapterPairs(), Collections.emptySet());
        PaymentExecutionNotificationHandler handler = new PaymentExecutionNotificationHandler(
                RuntimeEnvironment.getApplication(), new FlowExecutionSource<RootInteractor>() {
                    @Override public void execute(FlowInput input) { started.add(input); }
                    // getExecution never emits, so execute calls are the only thing the test
                    // observes.
                    @Override public Observable<FlowExecutionRequest<RootInteractor>> getExecution() { return Observable.never(); }
                }, moshi);
        PaymentInput input = new PaymentInput("acc-1", new BigDecimal("12.50"), "EUR", "Anna Berzina", null,
                "LV80BANK0000435195001", "Rent", null, LocalDate.of(2026, 12, 15));

        NotificationData notification = handler.executePayment(
                new PaymentResult.Fail(PaymentPriority.NORMAL, Collections.emptyList(), null), input);
        assertEquals("Payment failed", notification.getTitle());
        assertTrue(notification.getBody().contains("Anna Berzina"));

        // An intent without the notification's extras is not matched and starts nothing, which is
        // why started holds exactly one flow after the next match.
        assertFalse(handler.matches(new Intent()));
        assertTrue(handler.matches(new Intent().putExtras(notification.getExtras())));
        assertEquals(1, started.size());
        // PaymentInput equality compares the input restored from the intent with the one the
        // notification was made for.
        assertEquals(input, ((PaymentFormFlowInput) started.get(0)).getPaymentInput());
    }
}

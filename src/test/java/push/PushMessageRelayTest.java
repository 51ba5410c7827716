package push;

import static org.junit.Assert.assertEquals;

import app.factories.search.EncryptedPushMessage;
import io.reactivex.observers.TestObserver;
import java.util.Map;
import org.junit.Test;

/**
 * Only a user message that carries both its type and its payload is handed on, still encrypted;
 * system messages and incomplete ones are dropped.
 */
public class PushMessageRelayTest {

    @Test
    public void onlyCompleteUserMessagesAreHandedOn() {
        PushMessageRelay relay = new PushMessageRelay();
        TestObserver<EncryptedPushMessage> messages = relay.observeEncryptedPushMessages().test();

        relay.onPushData("bank", Map.of("group", "SYSTEM", "type", "LOGOUT", "payload", "x1"));
        relay.onPushData("bank", Map.of("group", "USER", "type", "PAYMENT"));
        relay.onPushData("bank", Map.of("group", "USER", "payload", "x2"));
        relay.onPushData("bank", Map.of("group", "USER", "type", "PAYMENT", "payload", "x3"));

        messages.assertValues(new EncryptedPushMessage("PAYMENT", "x3"));
    }
}

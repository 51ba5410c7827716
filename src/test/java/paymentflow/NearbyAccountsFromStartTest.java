/*
 * Drives the app from login to a filled payment form through the nearby-accounts action, with the
 * test itself playing the other phone over the shared Nearby Messages client. After login it opens
 * the transfer screen, scrolls the action list until the nearby-accounts row is laid out, and
 * clicks it. It then subscribes for requests addressed to its device id, publishes an offer, taps
 * the offered contact and waits for the app's request. It encrypts an account number and a full
 * name with the RSA key carried in that request and publishes the answer. Last it checks the
 * form's recipient fields, and the finally block withdraws the listener and both messages.
 */
package paymentflow;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.di3.BankStandIn;
import app.di3.LoginSteps;
import app.di3.MainLooperWait;
import com.belleto.mobile.app.MainActivity;
import com.google.android.gms.nearby.messages.Message;
import com.google.android.gms.nearby.messages.MessageListener;
import com.google.android.gms.nearby.messages.MessagesClient;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;
import java.util.Base64;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import javax.crypto.Cipher;
import lv.belleto.mobile.R;
import org.json.JSONObject;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * From the start (nearby account resolving): the transfer screen's "Nearby accounts" action
 * opens the nearby accounts (component.NearbyAccountsComponentImpl), which list what a phone nearby
 * broadcasts; a tap on its account asks that phone for the account (NearbyAccountResolving*) with a
 * fresh public key, and its encrypted answer opens the payment form to that recipient.
 */
@RunWith(RobolectricTestRunner.class)
public class NearbyAccountsFromStartTest {

    @ClassRule
    public static final BankStandIn bank = new BankStandIn();

    /** The view under root with id titleId that reads text, or null. */
    private static View titled(View root, int titleId, String text) {
        // Depth-first, pre-order search. A view matches only when both its id and its text match,
        // and any view carrying titleId is cast to TextView for the text check.
        if (root.getId() == titleId && ((TextView) root).getText().toString().equals(text)) return root;
        // The instanceof test sits in the loop condition, so a leaf view runs no rounds and falls
        // through to null.
        for (int i = 0; root instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) root).getChildCount(); i++) {
            View found = titled(((android.view.ViewGroup) root).getChildAt(i), titleId, text);
            if (found != null) return found;
        }
        return null;
    }

    /** The laid-out row of list that holds a text view titleId reading text, or null. */
    private static View row(RecyclerView list, int titleId, String text) {
        // Only the children the list has laid out at this moment are searched, which is why the
        // wait below scrolls until the row appears. A null list gives null.
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            // A child must also be attached to the window, so a detached recycled view that still
            // holds the text is not returned.
            if (titled(list.getChildAt(i), titleId, text) != null && list.getChildAt(i).isAttachedToWindow()) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /**
     * Encrypts with RSA and PKCS#1 v1.5 padding and Base64-encodes the result. This padding limits
     * the plain text to the key's size in bytes minus 11, e.g. 245 bytes for a 2048-bit key, so
     * the short strings below fit.
     */
    private static String encrypted(PublicKey key, String text) throws Exception {
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, key);
        return Base64.getEncoder().encodeToString(cipher.doFinal(text.getBytes(UTF_8)));
    }

    @Test
    public void aNearbyPhonesAccountAnsweredOpensThePaymentToIt() throws Exception {
        MainActivity activity = bank.start();
        LoginSteps.smartIdLogin(activity, 30_000);
        MainLooperWait.idleUntil(30_000, () -> activity.findViewById(R.id.overview_plugin_list) != null);
        LoginSteps.navigationItem(activity, activity.getString(R.string.navigation_item_transfer)).performClick();
        RecyclerView actions = activity.findViewById(R.id.transferPluginList);
        // Each round that misses the row scrolls to the last item and returns false. The wait
        // keeps idling the main looper until the row is laid out or 30 seconds pass.
        MainLooperWait.idleUntil(30_000, () -> {
            if (row(actions, R.id.transfer_service_title, "Nearby accounts") != null) return true;
            actions.scrollToPosition(actions.getAdapter().getItemCount() - 1);
            return false;
        });
        // The action is the title's parent within the actions' card.
        ((View) titled(row(actions, R.id.transfer_service_title, "Nearby accounts"), R.id.transfer_service_title,
                "Nearby accounts").getParent()).performClick();

        // The other phone: it broadcasts its account and keeps the requests addressed to it.
        MessagesClient nearby = MessagesClient.shared();
        // The offer's device id is the one the listener below compares with requestedDeviceId. Its
        // customer name is the title by which the contact row is found later.
        Message offered = new Message(("{\"nearbyDeviceId\":\"other-phone\",\"customerName\":\"Peteris K.\","
                + "\"obfuscatedIban\":\"LV97 **** 0001\"}").getBytes(UTF_8));
        // A copy-on-write list lets the listener add requests while the wait's lambda reads the
        // list.
        List<JSONObject> requests = new CopyOnWriteArrayList<>();
        MessageListener requestListener = new MessageListener() {
            @Override
            public void onFound(Message message) {
                try {
                    // Non-JSON content is dropped by the catch. JSON without requestedDeviceId
                    // reads as an empty string, so the test's own offer and answer, which carry no
                    // such key, are never recorded.
                    JSONObject json = new JSONObject(new String(message.getContent(), UTF_8));
                    if ("other-phone".equals(json.optString("requestedDeviceId"))) requests.add(json);
                } catch (org.json.JSONException notJson) {
                    // another kind of message
                }
            }
        };
        // Subscribing before the offer is published puts the listener in place before the app can
        // see the offer and send its request.
        nearby.subscribe(requestListener);
        nearby.publish(offered);
        // Stays null until the answer is built, so the finally block unpublishes it only if it was
        // published.
        Message answer = null;
        try {
            MainLooperWait.idleUntil(30_000, () -> row(activity.findViewById(R.id.nearby_resolving_contacts_list),
                    R.id.nearby_resolving_contact_item_title_text_view, "Peteris K.") != null);
            row(activity.findViewById(R.id.nearby_resolving_contacts_list),
                    R.id.nearby_resolving_contact_item_title_text_view, "Peteris K.").performClick();
            MainLooperWait.idleUntil(30_000, () -> !requests.isEmpty());

            // Only the first request is answered. Its key arrives as Base64 of an X.509
            // SubjectPublicKeyInfo encoding, which is what X509EncodedKeySpec takes.
            JSONObject request = requests.get(0);
            PublicKey key = KeyFactory.getInstance("RSA").generatePublic(
                    new X509EncodedKeySpec(Base64.getDecoder().decode(request.getString("encryptionPublicKey"))));
            // The answer echoes the request's requestId and carries the account number and full
            // name, each encrypted with that request's key.
            answer = new Message(new JSONObject()
                    .put("encryptedIban", encrypted(key, "LV97HABA0012345670001"))
                    .put("encryptedCustomerFullName", encrypted(key, "Peteris Kalnins"))
                    .put("requestId", request.getString("requestId"))
                    .toString().getBytes(UTF_8));
            nearby.publish(answer);

            // Waiting for non-empty text, not just for the view, keeps the assertions from reading
            // the field before it is filled.
            MainLooperWait.idleUntil(30_000, () -> activity.findViewById(R.id.paymentRecipientIbanInputView) != null
                    && ((TextView) activity.findViewById(R.id.paymentRecipientIbanInputView)).length() > 0);
            assertEquals("LV97HABA0012345670001",
                    ((TextView) activity.findViewById(R.id.paymentRecipientIbanInputView)).getText().toString());
            // The form writes the recipient's name in capitals.
            assertEquals("PETERIS KALNINS",
                    ((TextView) activity.findViewById(R.id.paymentRecipientNameInputView)).getText().toString());
        } finally {
            // Runs whether or not the assertions passed, so the listener and the published
            // messages do not stay on the shared client.
            nearby.unsubscribe(requestListener);
            nearby.unpublish(offered);
            if (answer != null) nearby.unpublish(answer);
        }
    }
}

package messagecenter;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import app.di3.BankStandIn;
import app.di3.MainLooperWait;
import com.belleto.mobile.app.MainActivity;
import com.belleto.mobile.app.messagecenter.access.MessageCenterAccessLayout;
import lv.belleto.mobile.R;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The message center: after a login the overview's toolbar has the message center's
 * action (app.factory.processor.ProcessorComponentImpl) with the customer's unread messages that
 * the bank counts (a tap opens them in the internet bank: MessageCenterAccessTest covers the tap,
 * IbankJumpFromStartTest the jump).
 */
@RunWith(RobolectricTestRunner.class)
public class MessageCenterFromStartTest {

    @ClassRule
    public static final BankStandIn bank = new BankStandIn();

    /** The message center's action in the view tree, or null. */
    private static MessageCenterAccessLayout access(View view) {
        if (view instanceof MessageCenterAccessLayout) return (MessageCenterAccessLayout) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                MessageCenterAccessLayout found = access(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The badge's text while it shows, else "". */
    private static String badge(MainActivity activity) {
        MessageCenterAccessLayout access = access(activity.getWindow().getDecorView());
        if (access == null) return null;
        TextView badge = (TextView) access.getChildAt(1);
        return badge.getVisibility() == View.VISIBLE ? badge.getText().toString() : "";
    }

    @Test
    public void theOverviewShowsTheCustomersUnreadMessages() {
        MainActivity activity = bank.loggedIn();
        MainLooperWait.idleUntil(30_000, () -> "2".equals(badge(activity)));
        assertEquals("the bank's count of the customer's unread messages", "2", badge(activity));
    }
}

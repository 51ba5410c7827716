package app.component;

import static app.di3.BankStandIn.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import androidx.appcompat.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import app.di3.BankStandIn;
import app.di3.LoginSteps;
import app.inject.providers.ContactScreenTest;
import com.belleto.mobile.app.MainActivity;
import java.util.ArrayList;
import java.util.List;
import lv.belleto.mobile.R;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The virtual assistant (chat): after a login the contact item's "Virtual assistant" row
 * opens the chat (app.component.ChatComponentImpl); a question starts a conversation at the bank,
 * whose answer the chat polls and shows once (a second question's too); closing an open
 * conversation asks first and ends it (the contact screen shows again in the navigation), closing
 * with none closes at once.
 */
@RunWith(RobolectricTestRunner.class)
public class VirtualAssistantChatTest {

    @ClassRule
    public static final BankStandIn bank = new BankStandIn();

    /** Logs in and opens the chat from the contact item. */
    private static MainActivity openChat() {
        MainActivity activity = bank.loggedIn();
        idleUntil(() -> activity.findViewById(R.id.overview_plugin_list) != null);
        LoginSteps.navigationItem(activity, "Contact").performClick();
        idleUntil(() -> activity.findViewById(R.id.contactListPrivate) != null
                && ((ViewGroup) activity.findViewById(R.id.contactListPrivate)).getChildCount() > 0);
        View assistant = ContactScreenTest.rowTitled(activity.findViewById(R.id.contactListPrivate), "Virtual assistant");
        assertNotNull("the private contacts offer the virtual assistant", assistant);
        assistant.performClick();
        idleUntil(() -> activity.findViewById(R.id.vaChatList) != null);
        return activity;
    }

    /** The paragraphs that the chat's rows show. */
    private static List<String> chatTexts(MainActivity activity) {
        List<String> texts = new ArrayList<>();
        ViewGroup list = activity.findViewById(R.id.vaChatList);
        if (list == null) return texts;
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(R.id.item_va_paragraph_text);
            if (text != null) texts.add(text.getText().toString());
        }
        return texts;
    }

    @Test
    public void aQuestionIsAnsweredAndEndingTheConversationClosesTheChat() {
        MainActivity activity = openChat();
        EditText input = activity.findViewById(R.id.vaChatInput);
        input.setText("What is my balance?");
        activity.findViewById(R.id.vaChatSend).performClick();

        idleUntil(() -> chatTexts(activity).stream().anyMatch(text -> text.startsWith("Your accounts:")));
        assertTrue("the user's question shows", chatTexts(activity).contains("What is my balance?"));
        assertEquals("the field is cleared once sent", "", input.getText().toString());
        // A second question is answered too, and each answer shows once.
        input.setText("How do I block a card?");
        activity.findViewById(R.id.vaChatSend).performClick();
        idleUntil(() -> chatTexts(activity).stream().anyMatch(text -> text.startsWith("You can block")));
        assertEquals(1, chatTexts(activity).stream().filter(text -> text.startsWith("Your accounts:")).count());

        activity.findViewById(R.id.vaChatClose).performClick();
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleUntil(() -> activity.findViewById(R.id.vaChatList) == null);
        assertNotNull("the contact screen shows again", activity.findViewById(R.id.contactListPrivate));
        assertTrue("in the navigation", activity.findViewById(R.id.navigation_bar) != null
                && activity.findViewById(R.id.navigation_bar).isShown());
    }

    @Test
    public void closingWithoutAConversationClosesAtOnce() {
        MainActivity activity = openChat();
        activity.findViewById(R.id.vaChatClose).performClick();
        idleUntil(() -> activity.findViewById(R.id.vaChatList) == null);
        assertFalse("nothing was asked", ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
    }
}

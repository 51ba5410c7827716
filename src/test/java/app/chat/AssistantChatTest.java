/*
 * Drives the virtual assistant's chat requests end to end through one signed-in API, created once
 * before the test and used by every request. The test starts a conversation, fetches its chat and
 * turns the single answer into a stored message with its content list. It then closes the
 * conversation and checks that a later send comes back with an error code. Each request is awaited
 * with blockingGet, so the steps run strictly in order, and data unwraps each GraphQlResult on the
 * assumption that it succeeded.
 */
package app.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import app.di3.BankStandIn;
import app.factories.authentication.BankSession;
import com.belleto.mobile.data.va.ChatMessageType;
import com.belleto.mobile.data.va.VirtualAssistantChatResponse;
import com.belleto.mobile.data.va.VirtualAssistantIncomingChatMessageResponse;
import com.belleto.mobile.data.va.VirtualAssistantSendMessageResponse;
import com.belleto.mobile.data.va.VirtualAssistantStartConversationResponse;
import java.io.IOException;
import java.util.List;
import kotlin.Pair;
import network.GraphQlResult;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The virtual assistant's chat against the bank's stand-in, through the app's chat requests and
 * response readers: a started conversation gets the assistant's answer, which becomes a stored
 * message with its paragraph, and after the conversation is closed a message is refused.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AssistantChatTest {

    /**
     * As a class rule it wraps the whole class, so the bank is up before signIn runs and stays up
     * for the test.
     */
    @ClassRule
    public static final BankStandIn bank = new BankStandIn();
    private static VirtualAssistantApi api;

    @BeforeClass
    public static void signIn() throws IOException {
        // The API comes from the signed-in session, so every request below goes out under that one
        // session.
        api = BankSession.signIn().api(VirtualAssistantApi.class);
    }

    /**
     * The cast is unchecked: T is taken from the assignment target, and a non-success result fails
     * with a ClassCastException rather than an assertion message.
     */
    @SuppressWarnings("unchecked")
    private static <T> T data(GraphQlResult<?> result) {
        return ((GraphQlResult.Success<T>) result).getValue();
    }

    @Test
    public void theAssistantAnswersAndAClosedConversationRefusesMessages() {
        VirtualAssistantStartConversationResponse started =
                data(VirtualAssistantRequestsKt.startConversationRequest(api, "What is my account \"balance\"?").blockingGet());
        String id = started.getId();
        assertNotNull(started.getInitialMessage());

        VirtualAssistantChatResponse chat = data(VirtualAssistantRequestsKt.getChatRequest(api, id, null).blockingGet());
        List<VirtualAssistantIncomingChatMessageResponse> answers = chat.getConversation().getMessages();
        assertEquals(1, answers.size());
        assertEquals(ChatMessageType.VA_ANSWER, answers.get(0).getType());
        // The pair's first part is the message data tied to the given conversation id, and its
        // second part is the content list, here one paragraph.
        Pair<VirtualAssistantMessageData, List<MessageContentData>> stored = answers.get(0).toConversationMessage(id);
        assertEquals(id, stored.getFirst().getConversationId());
        assertEquals(1, stored.getSecond().size());
        assertTrue(stored.getSecond().get(0).getLabel().startsWith("Your accounts:"));

        // The close is awaited before the send, so the send meets an already closed conversation.
        VirtualAssistantRequestsKt.closeConversationRequest(api, id).blockingGet();
        VirtualAssistantSendMessageResponse refused =
                data(VirtualAssistantRequestsKt.sendMessageRequest(api, id, "Hello?").blockingGet());
        // The refusal arrives as a successful result, since data would throw otherwise, and the
        // refusal itself is carried as the response's error with code CLOSED.
        assertNotNull(refused.getError());
        assertEquals("CLOSED", refused.getError().getCode());
    }
}

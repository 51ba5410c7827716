package app.di3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.belleto.mobile.data.va.ChatMessageType;
import com.belleto.mobile.data.va.VirtualAssistantIncomingChatMessageResponse;
import java.io.IOException;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The virtual assistant's answers as the started app reads them: a message of a type that the app
 * doesn't know reads as UNKNOWN through the app's Moshi (the chat's enum adapters,
 * app.chat.JsonAdaptersFactory, in the component's adapter set), so it is left out instead of
 * failing the whole answer.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatMessageTypesTest {

    @ClassRule
    public static final BankStandIn bank = new BankStandIn();

    @Test
    public void aMessageOfAnUnknownTypeIsLeftOut() throws IOException {
        VirtualAssistantIncomingChatMessageResponse message = LoginSteps.component().moshiProvider.get()
                .adapter(VirtualAssistantIncomingChatMessageResponse.class)
                .fromJson("{\"agentAlias\":\"Assistant\",\"type\":\"VIDEO_CALL\",\"created\":1000,\"admitted\":1000,"
                        + "\"paragraphs\":[{\"type\":\"TEXT\",\"value\":\"Hello\"}],\"actions\":[]}");
        assertEquals(ChatMessageType.UNKNOWN, message.getType());
        assertNull(message.toConversationMessage("c1"));
    }
}

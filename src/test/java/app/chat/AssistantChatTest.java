package app.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import app.authentication.AuthenticationRepositoryImpl;
import app.authentication.ConfigInteractorFactory;
import app.factory.application.CountryEndpoints;
import app.factory.application.DefaultCountryConfiguration;
import app.factory.network.RetrofitFactoryKt;
import app.locale.CountryEndpointDelegate;
import bankserver.BankServer;
import com.belleto.mobile.business.authentication.login.LoginMethod;
import com.belleto.mobile.data.va.ChatMessageType;
import com.belleto.mobile.data.va.VirtualAssistantChatResponse;
import com.belleto.mobile.data.va.VirtualAssistantIncomingChatMessageResponse;
import com.belleto.mobile.data.va.VirtualAssistantSendMessageResponse;
import com.belleto.mobile.data.va.VirtualAssistantStartConversationResponse;
import com.squareup.moshi.Moshi;
import factory.session.SessionState;
import java.io.IOException;
import java.util.List;
import kotlin.Pair;
import network.GraphQlResult;
import network.NetworkModulesKt;
import network.RetrofitBuilderKtKt;
import okhttp3.OkHttpClient;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import retrofit2.Retrofit;

/**
 * The virtual assistant's chat against the bank's stand-in, through the app's chat requests and
 * response readers: a started conversation gets the assistant's answer, which becomes a stored
 * message with its paragraph, and after the conversation is closed a message is refused.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AssistantChatTest {

    private static BankServer bank;
    private static VirtualAssistantApi api;

    @BeforeClass
    public static void signIn() throws IOException {
        bank = BankServer.startForApp();
        CountryEndpointDelegate configuration = new CountryEndpointDelegate(
                DefaultCountryConfiguration.INSTANCE, new CountryEndpoints(DefaultCountryConfiguration.INSTANCE));
        Retrofit auth = RetrofitFactoryKt.createRetrofit(configuration, new Moshi.Builder().build(),
                new OkHttpClient(), chain -> chain.proceed(chain.request()));
        AuthenticationRepositoryImpl authentication = ConfigInteractorFactory.newInstance(
                RetrofitFactoryKt.createAuthenticationApi(auth),
                configuration.clientId(), configuration.getClientSecret(), configuration.scope(),
                configuration.clientId(), configuration.scope(), RetrofitFactoryKt.createServicesApi(auth));
        authentication.startAuthorization().blockingAwait();
        authentication.loginWithLorsaLin2("123456", "246810").blockingGet();
        String token = ((SessionState.ActiveSession) authentication.finishAuthorization(LoginMethod.PIN_CALCULATOR)
                .blockingGet()).getTokens().getAccessToken().getValue();
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                        .header("Authorization", "Bearer " + token).build()))
                .build();
        Moshi jsonMapper = NetworkModulesKt.buildJsonMapper(NetworkModulesKt.defaultJsonAdapters(),
                NetworkModulesKt.typeAdapterPairs(), NetworkModulesKt.graphQlPolymorphicFactories());
        api = RetrofitBuilderKtKt.retrofitBuilder(jsonMapper, true).baseUrl(configuration.backendUrl())
                .client(client).build().create(VirtualAssistantApi.class);
    }

    @AfterClass
    public static void stopBank() {
        bank.stop();
    }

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
        Pair<VirtualAssistantMessageData, List<MessageContentData>> stored = answers.get(0).toConversationMessage(id);
        assertEquals(id, stored.getFirst().getConversationId());
        assertEquals(1, stored.getSecond().size());
        assertTrue(stored.getSecond().get(0).getLabel().startsWith("Your accounts:"));

        VirtualAssistantRequestsKt.closeConversationRequest(api, id).blockingGet();
        VirtualAssistantSendMessageResponse refused =
                data(VirtualAssistantRequestsKt.sendMessageRequest(api, id, "Hello?").blockingGet());
        assertNotNull(refused.getError());
        assertEquals("CLOSED", refused.getError().getCode());
    }
}

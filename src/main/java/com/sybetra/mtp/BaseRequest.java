/*
 * Base for wallet-service requests that end in a result of type R or a MeaError. The constructor
 * wires the parent with a WspRequest whose RemoteRequest gets a SecureMessenger as its remote
 * cryptor, an endpoint on the service URL, an authorization token provider and the response
 * parsers. sendRequest parses each HTTP body into a GraphQlResponse. Errors in it go through
 * ErrorResponseMapper; otherwise the data becomes a string and is handed, with the response id, to
 * the subclass's performRequest. requestObject decrypts content first when the request carries a
 * remote cryptor.
 */
package com.sybetra.mtp;

import com.google.gson.JsonSyntaxException;
import com.google.gson.JsonElement;

import java.io.IOException;

abstract class BaseRequest<R> extends AbstractServerRequest<R, MeaError> {

    /** The wallet service provider; the setting belleto.wsp.url points it elsewhere. */
    private static String wspUrl() {
        // The property is read on every call, so setting it at runtime changes every later URL;
        // when it is unset the default host is used.
        return System.getProperty("belleto.wsp.url", "https://api.provider.example");
    }

    private static final String logTag = "ya";
    public final WalletStorage walletConfig;
    /** The storage under the name the requests read it by. */
    public final WalletStorage walletStorage;
    private final CipherKey encryptionContext;
    private final ErrorResponseMapper responseMapper = new ErrorResponseMapper();

    public BaseRequest(WalletStorage walletConfig, NetworkClient networkClient, CipherKey encryptionContext, RemoteRequest cryptoData) throws ProcessingException {
        super(new WspRequest(walletConfig.getWalletId(), cryptoData.setRemoteCryptor(new SecureMessenger(walletConfig, networkClient))), new WspEndpoint(networkClient, 1, wspUrl()), new AuthorizationTokenProvider(walletConfig.getContext()), new HttpResponseParser(), new NetworkErrorMapper(), encryptionContext);
        this.walletConfig = walletConfig;
        // Both fields refer to the same storage object.
        this.walletStorage = walletConfig;
        this.encryptionContext = encryptionContext;
    }

    public <T> T requestObject(String cipheredContent, Class<T> cls) throws InvalidInputException, ProcessingException, CardException, IOException, MeaCryptoException {
        // With a remote cryptor the content is decrypted and parsed as bytes; without one the
        // given text is parsed as it is.
        if (this.getCryptoConfig().hasRemoteCryptor()) {
            String content = new String(this.getCryptoConfig().getRemoteCryptor().decryptResponse(cipheredContent).getBytes());
            return super.parseBytes(content.getBytes(), cls, this.encryptionContext);
        } else {
            return super.parseString(cipheredContent, cls, this.encryptionContext);
        }
    }

    @Override
    public String getUrl() {
        // The path is the service URL, then /wsp/wallet/v, then the THREAD_COUNT constant, then
        // the server info name.
        return wspUrl() + "/wsp/wallet/v" + ConfigConstants.THREAD_COUNT
                + "/" + this.getServerInfo().getName();
    }

    public RemoteRequest getCryptoConfig() {
        return ((WspRequest) getProvider()).getWspData();
    }

    @Override
    public ResultHolder<R, MeaError> sendRequest(HttpResponse httpResponse) {
        // This stays null when parsing fails, so the parse-error result carries a null message.
        String responseId = null;
        try {
            GraphQlResponse response = this.parseBytes(httpResponse.getBody(), GraphQlResponse.class, this.encryptionContext);
            responseId = response.getResponseId();
            if (response.hasErrors()) {
                MeaError error = this.responseMapper.map(response);
                return (new ResultHolder<R, MeaError>()).setError(error).setMessage(responseId);
            } else {
                JsonElement data = response.getData();
                String description = describeResponse(data);
                return this.performRequest(response.getResponseId(), description);
            }
        } catch (JsonSyntaxException | IOException | UnsupportedOperationException e) {
            MtpLogger.logWithCode(logTag, 507, "Failed to parse response JSON. message=%s", new Object[]{e.getMessage()});
            return (new ResultHolder<R, MeaError>()).setError(new ErrorInfo(MeaErrorCode.REMOTE_DATA_ERROR, "Failed to parse response JSON.")).setMessage(responseId);
        }
    }

    public abstract ResultHolder<R, MeaError> performRequest(String responseId, String data);

    private String describeResponse(JsonElement response) {
        // No data gives an empty string. A JSON primitive gives its bare value, so a JSON string
        // comes without quotes. Arrays and objects give their JSON text.
        if (response == null) {
            return "";
        } else {
            return response.isJsonPrimitive() ? response.getAsString() : response.toString();
        }
    }
}

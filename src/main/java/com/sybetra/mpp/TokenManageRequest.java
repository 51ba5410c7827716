/*
 * Subclasses supply the command, the HTTP method, the parsing and the delivery, while this base
 * class does the checking, the transport and the error mapping. executeSync returns a
 * RequestResult that holds either a value or an MppError, and it turns caught I/O, server and JSON
 * failures into errors instead of throwing. execute wraps executeSync and passes its result to
 * deliverResult.
 */
package com.sybetra.mpp;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.sybetra.mtp.MeaHttpMethod;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.nio.charset.StandardCharsets;

/**
 * One request to the push provisioning service over HTTPS: the request data (if any) as JSON, the
 * answer's envelope parsed into the operation's result. execute() runs it in the background and
 * delivers the result on the main thread; executeSync() runs it on the calling thread.
 */
abstract class TokenManageRequest<T>
{
    private static final String TAG = "TokenManageRequest";

    private final MppRequest<MppError> requestData;
    private final Gson gson;

    public TokenManageRequest(MppRequest<MppError> requestData, Gson gson)
    {
        this.requestData = requestData;
        this.gson = gson;
    }

    public abstract void deliverResult(RequestResult<T, MppError> result);

    public abstract T parseData(RemoteResponseEnvelope response);

    public abstract RequestCommand getContentType();

    public abstract MeaHttpMethod getHttpMethod();

    /**
     * The service lives beside the wallet service provider (the belleto.wsp.url setting).
     */
    public String getUrl()
    {
        // The base comes from the belleto.wsp.url system property, with a built-in default,
        // followed by /mpp/v1/ and the command text; for example, command text foo gives
        // base/mpp/v1/foo.
        return System.getProperty("belleto.wsp.url", "https://api.provider.example")
                + "/mpp/v1/" + getContentType().getCommand();
    }

    public <D> D parseJson(JsonElement data, Class<D> type, Gson gson)
    {
        return gson.fromJson(data, type);
    }

    public void execute()
    {
        // executeSync runs inside getValue and its result goes to deliverResult in setValue;
        // onStart has nothing to do.
        new AsyncCallTask<RequestResult<T, MppError>>().start(new PreExecuteCallback<RequestResult<T, MppError>>()
        {
            @Override
            public void onStart()
            {
            }

            @Override
            public RequestResult<T, MppError> getValue()
            {
                return executeSync();
            }

            @Override
            public void setValue(RequestResult<T, MppError> result)
            {
                deliverResult(result);
            }
        });
    }

    public RequestResult<T, MppError> executeSync()
    {
        RequestResult<T, MppError> result = new RequestResult<>();
        // Local checks run first, so input that fails never reaches the network; a null
        // requestData skips the check and sends no body.
        MppError invalid = requestData != null ? requestData.getError() : null;
        if (invalid != null)
        {
            return result.setError(invalid);
        }
        HttpResponse response;
        try
        {
            response = new HttpRequest(getHttpMethod(), getUrl(), new ResponseParser())
                    .setBody(requestData != null ? requestData.serialize(gson) : null)
                    .execute();
        }
        catch (IOException e)
        {
            // The exception is logged, and NetworkErrorMapper decides which MppError it becomes.
            ErrorLogger.log(TAG, e);
            return result.setError(new NetworkErrorMapper().mapException(e));
        }
        // Any status of 500 or above gives INTERNAL_SERVER_ERROR without reading the body.
        if (response.getStatusCode() >= HttpURLConnection.HTTP_INTERNAL_ERROR)
        {
            return result.setError(new MppErrorImpl(MppErrorCode.INTERNAL_SERVER_ERROR));
        }
        try
        {
            RemoteResponseEnvelope envelope = response.getBody() == null ? null : gson.fromJson(
                    new String(response.getBody(), StandardCharsets.UTF_8), RemoteResponseEnvelope.class);
            // An error inside the envelope wins over the status: a 404 whose body carries an error
            // returns that error, while a 404 without one, or a 200 with no body, gives
            // INCORRECT_SERVER_RESPONSE_CODE.
            if (envelope != null && envelope.getError() != null)
            {
                return result.setError(envelope.getError());
            }
            if (response.getStatusCode() != HttpURLConnection.HTTP_OK || envelope == null)
            {
                return result.setError(new MppErrorImpl(MppErrorCode.INCORRECT_SERVER_RESPONSE_CODE));
            }
            T value = parseData(envelope);
            // A value that implements Validatable gets one more check, and any error it returns
            // replaces the value.
            MppError error = value instanceof Validatable ? ((Validatable) value).validate() : null;
            return error != null ? result.setError(error) : result.setValue(value);
        }
        catch (JsonParseException e)
        {
            // Malformed JSON, whether in the envelope or in the data that parseData reads, maps to
            // REMOTE_DATA_ERROR.
            ErrorLogger.log(TAG, e);
            return result.setError(new MppErrorImpl(MppErrorCode.REMOTE_DATA_ERROR));
        }
    }
}

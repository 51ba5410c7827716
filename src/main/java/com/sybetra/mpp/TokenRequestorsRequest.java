/*
 * Sends the list of wanted ids as the JSON body of a POST to the getTokenRequestors command and
 * turns the envelope's data into a TokenRequestorsResponse. It then hands either the requestor
 * list or the error to the listener. The request fixes the command, method and parsing, and the
 * superclass receives the body built here.
 */
package com.sybetra.mpp;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.sybetra.mtp.MeaHttpMethod;

import java.util.Collections;
import java.util.List;

/**
 * Asks the service for the token requestors with the given ids (all of them for null).
 */
class TokenRequestorsRequest extends TokenManageRequest<TokenRequestorsResponse>
{
    private final Gson gson;
    private final MppGetTokenRequestorsListener listener;

    public TokenRequestorsRequest(List<String> tokenRequestorIds, Gson gson, MppGetTokenRequestorsListener listener)
    {
        // The Body holds the caller's list reference as given, without copying it, so the caller
        // should not change the list after handing it over.
        super(new Body(tokenRequestorIds), gson);
        this.gson = gson;
        this.listener = listener;
    }

    @Override
    public void deliverResult(RequestResult<TokenRequestorsResponse, MppError> result)
    {
        // Without a listener the result is dropped and nobody is notified.
        if (listener == null) return;
        if (result.hasError())
        {
            ListenerNotifier.notifyFailure(listener, result.getError());
        }
        else
        {
            TokenRequestorsResponse value = result.getValue();
            // A null parsed response becomes an empty list, but a response whose tokenRequestors
            // field is null still passes null to onSuccess.
            listener.onSuccess(value != null ? value.getTokenRequestors() : Collections.emptyList());
        }
    }

    @Override
    public TokenRequestorsResponse parseData(RemoteResponseEnvelope response)
    {
        // The envelope's data is parsed with the same Gson instance that was given for the body.
        return parseJson(response.getData(), TokenRequestorsResponse.class, gson);
    }

    @Override
    public RequestCommand getContentType()
    {
        return TokenRequestorsEndpoint.tokenRequestorsCommand;
    }

    @Override
    public MeaHttpMethod getHttpMethod()
    {
        return MeaHttpMethod.POST;
    }

    static class Body extends MppRequest<MppError>
    {
        @SerializedName("tokenRequestorIds")
        private final List<String> tokenRequestorIds;

        Body(List<String> tokenRequestorIds)
        {
            this.tokenRequestorIds = tokenRequestorIds;
        }

        @Override
        public MppError getError()
        {
            // The body carries no error of its own, so getError always returns null.
            return null;
        }
    }
}

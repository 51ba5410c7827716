package com.belleto.mobile.data.token;

import com.belleto.mobile.data.cards.CardMutationResponse;
import com.belleto.mobile.data.network.GeneralResponseError;
import com.squareup.moshi.Json;

/**
 * The answer to the digitized token's suspend mutation (app.cards.token.DigitizedTokenApi): a
 * CardMutationResponse, read from the member named suspend.
 */
@Json(name = "suspend")
public final class SuspendDigitizedTokenResponse extends CardMutationResponse {
    public SuspendDigitizedTokenResponse(String message, GeneralResponseError error) {
        super(message, error);
    }
}

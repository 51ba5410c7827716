package com.belleto.mobile.data.token;

import com.belleto.mobile.data.cards.CardMutationResponse;
import com.belleto.mobile.data.network.GeneralResponseError;
import com.squareup.moshi.Json;

/**
 * The answer to the digitized token's unsuspend mutation (app.cards.token.DigitizedTokenApi): a
 * CardMutationResponse, read from the member named unsuspend.
 */
@Json(name = "unsuspend")
public final class UnsuspendDigitizedTokenResponse extends CardMutationResponse {
    public UnsuspendDigitizedTokenResponse(String message, GeneralResponseError error) {
        super(message, error);
    }
}

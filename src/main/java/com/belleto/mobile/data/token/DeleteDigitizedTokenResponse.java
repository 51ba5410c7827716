package com.belleto.mobile.data.token;

import com.belleto.mobile.data.cards.CardMutationResponse;
import com.belleto.mobile.data.network.GeneralResponseError;
import com.squareup.moshi.Json;

/**
 * The answer to the digitized token's delete mutation (app.cards.token.DigitizedTokenApi): a
 * CardMutationResponse, read from the member named delete.
 */
@Json(name = "delete")
public final class DeleteDigitizedTokenResponse extends CardMutationResponse {
    public DeleteDigitizedTokenResponse(String message, GeneralResponseError error) {
        super(message, error);
    }
}

package com.belleto.mobile.data.cards;

import app.card2.CardErrorHolder;
import com.belleto.mobile.data.network.GeneralResponseError;
import com.squareup.moshi.Json;

/**
 * The answer to the card's enableContactless mutation (app.card2.CardApi.enableContactless):
 * a CardMutationResponse, read from the member named enableContactless.
 */
@Json(name = "enableContactless")
public final class CardEnableContactlessResponse extends CardMutationResponse implements CardErrorHolder {
    public CardEnableContactlessResponse(String message, GeneralResponseError error) {
        super(message, error);
    }
}

package com.belleto.mobile.data.cards;

import app.card2.CardErrorHolder;
import com.belleto.mobile.data.network.GeneralResponseError;
import com.squareup.moshi.Json;

/**
 * The answer to the card's disableContactless mutation (app.card2.CardApi.disableContactless):
 * a CardMutationResponse, read from the member named disableContactless.
 */
@Json(name = "disableContactless")
public final class CardDisableContactlessResponse extends CardMutationResponse implements CardErrorHolder {
    public CardDisableContactlessResponse(String message, GeneralResponseError error) {
        super(message, error);
    }
}

package com.belleto.mobile.data.cards;

import app.card2.CardErrorHolder;
import com.belleto.mobile.data.network.GeneralResponseError;
import com.squareup.moshi.Json;

/**
 * The answer to the card's disableContactless mutation (app.card2.CardApi.disableContactless): the server's message on success, its error
 * otherwise. Read from the member named disableContactless.
 */
@Json(name = "disableContactless")
public final class CardDisableContactlessResponse implements CardErrorHolder {
    private final String message;
    private final GeneralResponseError error;

    public CardDisableContactlessResponse(String message, GeneralResponseError error) {
        this.message = message;
        this.error = error;
    }

    public String getMessage() {
        return message;
    }

    public GeneralResponseError getError() {
        return error;
    }

    @Override
    public GeneralResponseError getResponseError() {
        return error;
    }
}

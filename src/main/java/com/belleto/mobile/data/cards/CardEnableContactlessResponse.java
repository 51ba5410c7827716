package com.belleto.mobile.data.cards;

import app.card2.CardErrorHolder;
import com.belleto.mobile.data.network.GeneralResponseError;
import com.squareup.moshi.Json;

/**
 * The answer to the card's enableContactless mutation (app.card2.CardApi.enableContactless): the server's message on success, its error
 * otherwise. Read from the member named enableContactless.
 */
@Json(name = "enableContactless")
public final class CardEnableContactlessResponse implements CardErrorHolder {
    private final String message;
    private final GeneralResponseError error;

    public CardEnableContactlessResponse(String message, GeneralResponseError error) {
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

package com.belleto.mobile.data.cards;

import com.belleto.mobile.data.network.GeneralResponseError;
import com.squareup.moshi.Json;

/**
 * The answer to the card's unblock mutation (app.card2.CardApi.unblockCard): the server's message on success, its error
 * otherwise. Read from the member named unblock.
 */
@Json(name = "unblock")
public final class CardUnblockResponse {
    private final String message;
    private final GeneralResponseError error;

    public CardUnblockResponse(String message, GeneralResponseError error) {
        this.message = message;
        this.error = error;
    }

    public String getMessage() {
        return message;
    }

    public GeneralResponseError getError() {
        return error;
    }
}

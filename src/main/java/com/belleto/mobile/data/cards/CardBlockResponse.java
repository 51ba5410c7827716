package com.belleto.mobile.data.cards;

import com.belleto.mobile.data.network.GeneralResponseError;
import com.squareup.moshi.Json;

/**
 * The answer to the card's block mutation (app.card2.CardApi.blockCard): the server's message on success, its error
 * otherwise. Read from the member named block.
 */
@Json(name = "block")
public final class CardBlockResponse {
    private final String message;
    private final GeneralResponseError error;

    public CardBlockResponse(String message, GeneralResponseError error) {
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

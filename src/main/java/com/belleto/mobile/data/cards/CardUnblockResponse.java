package com.belleto.mobile.data.cards;

import com.belleto.mobile.data.network.GeneralResponseError;
import com.squareup.moshi.Json;

/**
 * The answer to the card's unblock mutation (app.card2.CardApi.unblockCard):
 * a CardMutationResponse, read from the member named unblock.
 */
@Json(name = "unblock")
public final class CardUnblockResponse extends CardMutationResponse {
    public CardUnblockResponse(String message, GeneralResponseError error) {
        super(message, error);
    }
}

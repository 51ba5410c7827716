package com.belleto.mobile.data.cards;

import com.belleto.mobile.data.network.GeneralResponseError;
import com.squareup.moshi.Json;

/**
 * The answer to the card's block mutation (app.card2.CardApi.blockCard):
 * a CardMutationResponse, read from the member named block.
 */
@Json(name = "block")
public final class CardBlockResponse extends CardMutationResponse {
    public CardBlockResponse(String message, GeneralResponseError error) {
        super(message, error);
    }
}

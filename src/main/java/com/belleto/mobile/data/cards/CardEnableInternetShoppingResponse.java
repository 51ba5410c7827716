package com.belleto.mobile.data.cards;

import app.card2.CardErrorProvider;
import com.belleto.mobile.data.network.GeneralResponseError;
import com.squareup.moshi.Json;

/**
 * The answer to the card's enableInternetShopping mutation (app.card2.CardApi.enableInternetShopping):
 * a CardMutationResponse, read from the member named enableInternetShopping.
 */
@Json(name = "enableInternetShopping")
public final class CardEnableInternetShoppingResponse extends CardMutationResponse implements CardErrorProvider {
    public CardEnableInternetShoppingResponse(String message, GeneralResponseError error) {
        super(message, error);
    }
}

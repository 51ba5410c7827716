package com.belleto.mobile.data.cards;

import app.card2.CardErrorProvider;
import com.belleto.mobile.data.network.GeneralResponseError;
import com.squareup.moshi.Json;

/**
 * The answer to the card's disableInternetShopping mutation (app.card2.CardApi.disableInternetShopping):
 * a CardMutationResponse, read from the member named disableInternetShopping.
 */
@Json(name = "disableInternetShopping")
public final class CardDisableInternetShoppingResponse extends CardMutationResponse implements CardErrorProvider {
    public CardDisableInternetShoppingResponse(String message, GeneralResponseError error) {
        super(message, error);
    }
}

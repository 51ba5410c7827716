package com.belleto.mobile.data.cards;

import app.card2.CardErrorProvider;
import com.belleto.mobile.data.network.GeneralResponseError;
import com.squareup.moshi.Json;

/**
 * The answer to the card's disableInternetShopping mutation (app.card2.CardApi.disableInternetShopping): the server's message on success, its error
 * otherwise. Read from the member named disableInternetShopping.
 */
@Json(name = "disableInternetShopping")
public final class CardDisableInternetShoppingResponse implements CardErrorProvider {
    private final String message;
    private final GeneralResponseError error;

    public CardDisableInternetShoppingResponse(String message, GeneralResponseError error) {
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

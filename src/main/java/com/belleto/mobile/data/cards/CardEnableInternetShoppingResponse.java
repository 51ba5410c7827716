package com.belleto.mobile.data.cards;

import app.card2.CardErrorProvider;
import com.belleto.mobile.data.network.GeneralResponseError;
import com.squareup.moshi.Json;

/**
 * The answer to the card's enableInternetShopping mutation (app.card2.CardApi.enableInternetShopping): the server's message on success, its error
 * otherwise. Read from the member named enableInternetShopping.
 */
@Json(name = "enableInternetShopping")
public final class CardEnableInternetShoppingResponse implements CardErrorProvider {
    private final String message;
    private final GeneralResponseError error;

    public CardEnableInternetShoppingResponse(String message, GeneralResponseError error) {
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

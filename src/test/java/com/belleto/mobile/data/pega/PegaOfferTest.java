/*
 * Builds a server offer's JSON around a given actions array, reads it with a plain Moshi adapter,
 * and converts it in two steps. The response first becomes offer data for a touchpoint, then that
 * data becomes the model the app shows.
 */
package com.belleto.mobile.data.pega;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import app.pega.offers.PegaOfferData;
import app.pega2.PegaOffer;
import com.belleto.mobile.business.pega.PegaActionType;
import com.belleto.mobile.business.pega.PegaTouchpoint;
import com.squareup.moshi.Moshi;
import java.io.IOException;
import org.junit.Test;

/**
 * An offer as the server sends it becomes the offer the app shows, with its actions in order; one whose
 * actions break the rules (a positive action alone) is not shown.
 */
public class PegaOfferTest {

    private static PegaOfferResponse parse(String actions) throws IOException {
        // Only the actions vary between calls; the rest of the offer is fixed, including a null
        // body and disclaimer.
        String json = "{\"interactionId\":\"i1\",\"propositionId\":\"p1\",\"header\":\"Save more\",\"body\":null,"
                + "\"disclaimer\":null,\"image\":{\"url\":\"http://127.0.0.1/a.png\"},\"containerType\":\"TOP\","
                + "\"actions\":[" + actions + "]}";
        return new Moshi.Builder().build().adapter(PegaOfferResponse.class).fromJson(json);
    }

    @Test
    public void aServerOfferBecomesTheShownOfferAndABrokenOneIsDropped() throws IOException {
        PegaOfferData data = parse(
                "{\"text\":\"No\",\"url\":null,\"type\":\"NEGATIVE\",\"outcome\":\"DECLINED\"},"
                        + "{\"text\":\"Open\",\"url\":\"https://bank/open\",\"type\":\"POSITIVE\",\"outcome\":\"ACCEPTED\"}")
                .toOffer(PegaTouchpoint.OVERVIEW);
        PegaOffer offer = data.toOfferModel();

        assertEquals("http://127.0.0.1/a.png", data.getImageUrl());
        // The server sends the negative action first and the positive one second; the model puts
        // the positive one at index 0 and the negative one at 1.
        assertEquals(2, offer.getActions().size());
        assertEquals(PegaActionType.POSITIVE, offer.getActions().get(0).getType());
        assertEquals("https://bank/open", offer.getActions().get(0).getUrl());
        assertEquals("No", offer.getActions().get(1).getText());

        // With only a positive action, toOffer returns null, so the offer is dropped before any
        // model exists.
        assertNull(parse("{\"text\":\"Open\",\"url\":\"https://bank/open\",\"type\":\"POSITIVE\",\"outcome\":\"ACCEPTED\"}")
                .toOffer(PegaTouchpoint.OVERVIEW));
    }
}

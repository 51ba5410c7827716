package com.belleto.mobile.data.services.loan;

import static org.junit.Assert.assertEquals;

import com.belleto.mobile.business.services.loan.LoanOfferType;
import com.squareup.moshi.Moshi;
import java.io.IOException;
import java.math.BigDecimal;
import java.util.List;
import com.belleto.mobile.data.network.BigDecimalAdapter;
import network.GraphQLEnumAdapterFactory;
import org.junit.Test;

/**
 * Loan offers as the bank sends them, read with the app's GraphQL JSON adapters: amounts stay exact whether sent
 * as numbers or strings, and no offers at all is an empty list.
 */
public class LoanOffersResponseTest {

    /** As the app's network module builds its GraphQL mapper: the default adapters, then GraphQL's enums. */
    private final Moshi moshi = new Moshi.Builder().add(new BigDecimalAdapter()).add(new GraphQLEnumAdapterFactory()).build();

    @Test
    public void offersAreReadWithExactAmounts() throws IOException {
        LoanOffersListResponse response = moshi.adapter(LoanOffersListResponse.class).fromJson(
                "{\"fetchLoanOffers\":[{\"offerId\":\"loan-1\",\"offerType\":\"SMALL_LOAN\",\"amount\":1200.10},"
                        + "{\"offerId\":\"loan-2\",\"offerType\":\"SMALL_LOAN\",\"amount\":\"300\"}]}");

        assertEquals(List.of(
                new LoanOfferResponse("loan-1", LoanOfferType.SMALL_LOAN, new BigDecimal("1200.10")),
                new LoanOfferResponse("loan-2", LoanOfferType.SMALL_LOAN, new BigDecimal("300"))), response.getLoanOffers());
        assertEquals(List.of(), moshi.adapter(LoanOffersListResponse.class).fromJson("{}").getLoanOffers());
    }
}

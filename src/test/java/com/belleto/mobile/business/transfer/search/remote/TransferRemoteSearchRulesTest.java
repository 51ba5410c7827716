/*
 * Runs the remote search interactor against a fake bank repository that records each query as
 * customerId:text and returns a fixed answer, for selected customer c-1. Queries go in through
 * removeRecentSearch, and results come out of observeRecentSearches. The tests subscribe to
 * results first, so they see every emission.
 */
package com.belleto.mobile.business.transfer.search.remote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.factories.core3.SelectedCustomer;
import b40.w_2;
import com.belleto.mobile.business.customer.CustomerType;
import com.belleto.mobile.business.transfer.search.TransferSearchResult;
import io.reactivex.observers.TestObserver;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import org.junit.Test;
import transfer.search.TransferSearchRepository;

/**
 * The remote search plug-in's rules: a query is trimmed and asked of the bank only from two
 * characters on (shorter ones clear the results), for the selected customer; a failed search shows
 * no results rather than an error.
 */
public class TransferRemoteSearchRulesTest {

    private final List<String> asked = new ArrayList<>();

    private TransferRemoteSearchInteractorImpl searchAnswering(w_2<List<TransferSearchResult>> answer) {
        // Each call is recorded before the answer is returned, so the list shows exactly which
        // queries reached the bank and in what order.
        TransferSearchRepository bank = (text, customerId) -> {
            asked.add(customerId + ":" + text);
            return answer;
        };
        return new TransferRemoteSearchInteractorImpl(bank, new SelectedCustomer("c-1", "Anna Ozola", CustomerType.PRIVATE));
    }

    @Test
    public void aQueryIsTrimmedAndOnlyFromTwoCharactersAskedOfTheBank() {
        TransferSearchResult janis = new TransferSearchResult(2, TransferSearchResult.ResultType.SEARCH_RESULT,
                "Janis Berzins", "LV00TEST0000000000001", null, null, null, null, null);
        TransferRemoteSearchInteractorImpl search = searchAnswering(w_2.z(Collections.singletonList(janis)));
        TestObserver<List<TransferSearchResult>> results = search.observeRecentSearches().test();

        // Trims to "ja", two characters: the bank is asked and its one result is emitted.
        search.removeRecentSearch("  ja ").blockingAwait();
        // Trims to "j", one character: the bank is not asked, and an empty list is emitted
        // instead.
        search.removeRecentSearch(" j ").blockingAwait();

        assertEquals(Collections.singletonList("c-1:ja"), asked);
        results.assertValues(Collections.singletonList(janis), Collections.<TransferSearchResult>emptyList());
    }

    @Test
    public void aFailedSearchShowsNoResults() {
        TransferRemoteSearchInteractorImpl search = searchAnswering(w_2.from(
                io.reactivex.Single.<List<TransferSearchResult>>error(new IOException("offline"))));
        TestObserver<List<TransferSearchResult>> results = search.observeRecentSearches().test();

        search.removeRecentSearch("janis").blockingAwait();

        // The failing answer does not end the results stream with an error; it emits an empty
        // list.
        results.assertNoErrors();
        results.assertValue(List::isEmpty);
        assertTrue(asked.contains("c-1:janis"));
    }
}

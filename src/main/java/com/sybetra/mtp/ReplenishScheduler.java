/*
 * Builds and submits work requests that run PaymentTokenReplenishWorker, TaskDeleteCards,
 * TaskReplenishPaymentTokens and TaskUpdateFirebaseToken. Each request carries a constraint built
 * with NetworkType.CONNECTED. Replenishment and the Firebase token update are passed with a name
 * and an ExistingWorkPolicy; the other two are passed without either.
 */
package com.sybetra.mtp;

import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;

class ReplenishScheduler {

    public static void scheduleReplenish(String tokenUniqueReference, boolean forceReplenish) {
        w1.a_2 constraints = new w1.a_2.a_3()
                .b(NetworkType.CONNECTED)
                .a();

        // TOKEN_UNIQUE_REFERENCE and FORCED_REPLENISH are the keys under which the reference and
        // flag are stored in the Data, so whatever reads this input has to use the same strings.
        Data inputData = new Data.Builder()
                .putString("TOKEN_UNIQUE_REFERENCE", tokenUniqueReference)
                .putBoolean("FORCED_REPLENISH", forceReplenish)
                .build();

        w1.j_2 replenishWork = new w1.j_2.a_2(PaymentTokenReplenishWorker.class)
                .f(constraints)
                .g(inputData)
                .b();

        // Create separate key for forced replenish requests
        String workManagerKey = "replenish_".concat(tokenUniqueReference);
        // For reference abc the name is replenish_abc, or replenish_abc_forced when forced, so a
        // forced request and an unforced one never share a name under KEEP.
        if (forceReplenish) {
            workManagerKey += "_forced";
        }

        w1.p_2.h()
                .g(workManagerKey, ExistingWorkPolicy.KEEP, replenishWork);
    }

    public static void scheduleDeleteCards() {
        w1.a_2 constraints = new w1.a_2.a_3()
                .b(NetworkType.CONNECTED)
                .a();

        w1.j_2 deleteCardWork = new w1.j_2.a_2(TaskDeleteCards.class)
                .f(constraints)
                .b();

        w1.p_2.h()
                .e(deleteCardWork);
    }

    public static void scheduleReplenishTokens() {
        w1.a_2 constraints = new w1.a_2.a_3()
                .b(NetworkType.CONNECTED)
                .a();

        w1.j_2 replenishTokenWork = new w1.j_2.a_2(TaskReplenishPaymentTokens.class)
                .f(constraints)
                .b();

        w1.p_2.h()
                .e(replenishTokenWork);
    }

    public static void scheduleFirebaseTokenUpdate() {
        w1.a_2 constraints = new w1.a_2.a_3()
                .b(NetworkType.CONNECTED)
                .a();

        w1.j_2 updateFirebaseTokenWork = new w1.j_2.a_2(TaskUpdateFirebaseToken.class)
                .f(constraints)
                .b();

        w1.p_2.h()
                .g(TaskUpdateFirebaseToken.class.getSimpleName(), ExistingWorkPolicy.REPLACE, updateFirebaseTokenWork);

    }

    public static void cancelAll() {
        w1.p_2.h()
                .a();
    }
}

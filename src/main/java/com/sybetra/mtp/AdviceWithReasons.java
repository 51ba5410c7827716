/*
 * Contract for a value that supplies an advice together with its list of reasons.
 */
package com.sybetra.mtp;

import java.util.List;

interface AdviceWithReasons {

    MeaAdvice getAdvice();

    List<MeaReason> getReasons();
}

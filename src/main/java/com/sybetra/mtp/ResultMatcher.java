/*
 * Predicate over transaction parameters: matches returns true when the given tags satisfy it.
 */
package com.sybetra.mtp;

interface ResultMatcher {
    boolean matches(TransactionParameters tags);
}

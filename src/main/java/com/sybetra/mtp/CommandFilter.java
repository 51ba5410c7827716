/*
 * Predicate over a TransactionHost: matches returns true when that host qualifies.
 */
package com.sybetra.mtp;

interface CommandFilter {
    boolean matches(TransactionHost host);
}

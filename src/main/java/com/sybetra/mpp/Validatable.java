/*
 * Contract for objects that check themselves and report a problem as an MppError.
 */
package com.sybetra.mpp;

interface Validatable {

    MppError validate();
}

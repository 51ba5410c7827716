/*
 * Supplies a primary and a secondary profile as BinaryPayload2 values.
 */
package com.sybetra.mtp;

interface PaymentProfiles
{
    BinaryPayload2 getPrimaryProfile();

    BinaryPayload2 getSecondaryProfile();
}

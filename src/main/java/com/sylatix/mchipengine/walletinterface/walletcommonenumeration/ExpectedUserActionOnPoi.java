/*
 * Maps cardholder verification data from a transaction to the action the user is expected to take
 * at the point of interaction. DSRP and QRC always yield NONE. The M/Chip and magstripe paths
 * inspect CVM data and fall back to UNKNOWN when it is missing.
 */
package com.sylatix.mchipengine.walletinterface.walletcommonenumeration;

import app.emv.tags.MChipCvmData;
import app.emv.tags.MagstripeStatus;
import app.emv.tags.MagstripeCvmData;

public enum ExpectedUserActionOnPoi
{
    NONE,
    ONLINE_PIN,
    SIGNATURE,
    ONLINE_PIN_OR_SIGNATURE,
    UNKNOWN;

    public static ExpectedUserActionOnPoi forDsrp()
    {
        return NONE;
    }

    public static ExpectedUserActionOnPoi forQrc()
    {
        return NONE;
    }

    /**
     * A CVM method counts only if it was performed. For example, ONLINE_PIN with isPerformed false
     * returns NONE. A null cvm or the NO_CVM method returns UNKNOWN, not NONE.
     */
    public static ExpectedUserActionOnPoi forMChip(MChipCvmData cvm)
    {
        if (cvm != null && cvm.getCvmMethod() != MChipCvmData.CvmMethod.NO_CVM)
        {
            if (cvm.getCvmMethod() == MChipCvmData.CvmMethod.ONLINE_PIN && cvm.isPerformed())
            {
                return ONLINE_PIN;
            }
            else if (cvm.getCvmMethod() == MChipCvmData.CvmMethod.SIGNATURE && cvm.isPerformed())
            {
                return SIGNATURE;
            }
            else
            {
                return NONE;
            }
        }
        else
        {
            return UNKNOWN;
        }
    }

    /**
     * magstripeStatus must not be null, because it is read before any check. When CVM is required,
     * the combined online PIN or signature flag is tested first, so it wins over the single flags.
     */
    public static ExpectedUserActionOnPoi forMagstripe(MagstripeStatus magstripeStatus, MagstripeCvmData magstripeCvm)
    {
        if (magstripeStatus.isCvmNotRequired())
        {
            return NONE;
        }
        else
        {
            if (magstripeCvm != null && magstripeCvm.isPresent())
            {
                if (magstripeCvm.isOnlinePinOrSignature())
                {
                    return ONLINE_PIN_OR_SIGNATURE;
                }
                else if (magstripeCvm.isOnlinePin())
                {
                    return ONLINE_PIN;
                }
                else if (magstripeCvm.isSignature())
                {
                    return SIGNATURE;
                }
                else
                {
                    return NONE;
                }
            }
            else
            {
                // CVM is required here, but no present CVM data says which method, so the result
                // cannot be NONE.
                return UNKNOWN;
            }
        }
    }
}

package com.sybetra.mpp;

/**
 * The wallet (OEM) whose tokenization data is asked for.
 */
enum OemTokenizationSession
{
    GOOGLE_PAY,
    SAMSUNG_PAY
}

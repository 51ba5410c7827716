package com.sybetra.mtp;

/**
 * The CRT components of an RSA private key.
 */
interface RsaCrtKeySource {

    RawByteArray getPrime1();

    RawByteArray getPrime2();

    RawByteArray getPrimeExponent1();

    RawByteArray getPrimeExponent2();

    RawByteArray getCrtCoefficient();
}

/*
 * Gson-mapped RSA private key in CRT form: primes p and q, exponents dp and dq, and coefficient u;
 * toString prints none of them.
 */
package com.sybetra.mtp;

import com.google.gson.annotations.SerializedName;

class RsaCrtComponents
{
    @SerializedName("p")
    public ByteArray prime1;

    @SerializedName("q")
    public ByteArray prime2;

    @SerializedName("dp")
    public ByteArray primeExponent1;

    @SerializedName("dq")
    public ByteArray primeExponent2;

    @SerializedName("u")
    public ByteArray crtCoefficient;

    public RsaCrtComponents()
    {
    }

    @Override
    public String toString()
    {
        return "";
    }
}

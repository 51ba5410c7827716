package com.sybetra.mpp;

import com.google.gson.annotations.SerializedName;

/**
 * Class representing billing address details.
 *
 * @see MppGetOemTokenizationDataResponseData#getBillingAddress()
 */
public class MppBillingAddress
{
    /**
     * Gson sets every field from the JSON key shown. Missing keys stay null, and the response
     * validate does not check the billing address, so any getter here may return null.
     */
    @SerializedName("line1")
    private String line1;

    @SerializedName("line2")
    private String line2;

    @SerializedName("city")
    private String city;

    @SerializedName("countrySubdivision")
    private String countrySubdivision;

    @SerializedName("postalCode")
    private String postalCode;

    @SerializedName("country")
    private String country;

    /**
     * Get city name.
     *
     * @return city name.
     */
    public String getCity() { return city; }

    /**
     * Get country name.
     *
     * @return country name.
     */
    public String getCountry() { return country; }

    /**
     * Get country subdivision.
     *
     * @return country subdivision details.
     */
    public String getCountrySubdivision() { return countrySubdivision; }

    /**
     * Get address line 1 value.
     *
     * @return address line1 value.
     */
    public String getLine1() { return line1; }

    /**
     * Get address line 2 value.
     *
     * @return address line2 value.
     */
    public String getLine2() { return line2; }

    /**
     * Get address postal code.
     *
     * @return address postal code.
     */
    public String getPostalCode() { return postalCode; }
}

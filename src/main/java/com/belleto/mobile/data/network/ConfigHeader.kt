package com.belleto.mobile.data.network

import app.factory.application.CountryEndpoints
import app.locale.Country

/**
 * The certificate pins of each country's servers, kept in remote configuration under remoteKey
 * (several pins separated by ";"). endpoint is the country's web endpoint that the configuration
 * names as current; headerName is the host pattern the pins apply to.
 */
enum class ConfigHeader(val country: Country, val remoteKey: String) {
    EE(Country.EE, "certificate_pins_ee"),
    LV(Country.LV, "certificate_pins_lv"),
    LT(Country.LT, "certificate_pins_lt");

    val endpoint: String
        get() = CountryEndpoints.webEndpointUrl(country)

    val headerName: String
        get() = CountryEndpoints.mobileEndpointUrl(country).substringAfter("://").substringBefore(':')
}

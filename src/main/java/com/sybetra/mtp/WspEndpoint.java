/*
 * Carries the provider's base URL and API version for requests. It also acts as an
 * X509TrustManager that hands every certificate check to the platform's default trust manager,
 * looked up once at construction. When no default X509 manager can be obtained, every check throws
 * and no issuer is accepted, so the TLS handshake fails instead of proceeding without a check.
 */
package com.sybetra.mtp;

import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * The wallet service provider's endpoint as BaseRequest's requests see it: its address (the
 * belleto.wsp.url setting), the API version and the trust for its TLS certificate, which the
 * platform's trusted authorities decide.
 */
class WspEndpoint implements X509TrustManager {

    private final NetworkClient networkClient;
    private final int version;
    private final String baseUrl;
    private final X509TrustManager platformTrust;

    WspEndpoint(NetworkClient networkClient, int version, String baseUrl) {
        this.networkClient = networkClient;
        this.version = version;
        this.baseUrl = baseUrl;
        // Looked up once; every later check uses this same instance.
        this.platformTrust = platformTrustManager();
    }

    private static X509TrustManager platformTrustManager() {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // Initializing with a null KeyStore makes the factory use the platform's default set
            // of trusted certificates.
            factory.init((KeyStore) null);
            // The first X509 manager the factory returns is used, and any others are skipped.
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    return (X509TrustManager) manager;
                }
            }
        } catch (Exception e) {
            // A lookup failure is logged and leaves platformTrust null, which the check methods
            // turn into a CertificateException.
            MtpLogger.log("WspEndpoint", e);
        }
        return null;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public int getVersion() {
        return version;
    }

    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        if (platformTrust == null) {
            throw new CertificateException("No trusted authorities.");
        }
        platformTrust.checkClientTrusted(chain, authType);
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        if (platformTrust == null) {
            throw new CertificateException("No trusted authorities.");
        }
        platformTrust.checkServerTrusted(chain, authType);
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        // With no platform manager, an empty array is returned rather than null.
        return platformTrust != null ? platformTrust.getAcceptedIssuers() : new X509Certificate[0];
    }
}

/*
 * Static helpers used around HTTP calls, with no shared state. readStream drains an input stream
 * into a byte array, and verifyServerCertificate checks a TLS peer against a list of allowed URLs.
 * parseRetryAfter turns a Retry-After header into seconds, and describeExchange builds readable
 * text of a request and its response. Certificate checking first tests validity dates on every
 * certificate. It then matches the first certificate's CN, and after that its DNS subject
 * alternative names, against each allowed host through matchesHostname.
 */
package com.sybetra.mtp;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.security.cert.CertificateExpiredException;
import java.security.cert.CertificateNotYetValidException;
import java.security.cert.CertificateParsingException;
import java.security.cert.X509Certificate;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSession;

/**
 * Helpers for reading streams, verifying server hostnames and describing HTTP exchanges.
 */
class NetworkUtils
{
    private static final String TAG = "j3";

    public static byte[] readStream(InputStream paramInputStream) throws IOException
    {
        ByteArrayOutputStream localByteArrayOutputStream = new ByteArrayOutputStream();
        // Reads happen in 2048-byte chunks. A read may return fewer bytes at any point, not only
        // at the end, so 5000 bytes can arrive as 2048, 2048 and 904.
        byte[] bytesToRead = new byte[2048];
        int byteCount;
        while ((byteCount = paramInputStream.read(bytesToRead)) != -1)
        {
            byte[] outputBuffer;
            // A full chunk is written straight from the buffer. A partial chunk is copied into an
            // array of exactly byteCount bytes, so bytes left in the buffer from an earlier,
            // longer read are not appended.
            if (byteCount == bytesToRead.length)
            {
                outputBuffer = bytesToRead;
            }
            else
            {
                outputBuffer = new byte[byteCount];
                RandomBytes.arrayCopy(bytesToRead, 0, outputBuffer, 0, byteCount);
            }
            localByteArrayOutputStream.write(outputBuffer);
        }
        // The stream is not closed here; the caller owns it.
        return localByteArrayOutputStream.toByteArray();
    }

    public static boolean verifyServerCertificate(SSLSession session, List<String> allowedHosts)
    {
        X509Certificate[] certs;

        try
        {
            // getPeerCertificates throws SSLPeerUnverifiedException when the peer was not
            // authenticated, and that ends the check with false. The cast expects X.509
            // certificates.
            certs = (X509Certificate[]) session.getPeerCertificates();
        }
        catch (SSLPeerUnverifiedException e)
        {
            MtpLogger.logWithThrowable(TAG, e, "Ssl peer unverified.");
            return false;
        }

        if (certs != null)
        {
            for (X509Certificate x509Certificate : certs)
            {
                try
                {
                    // Every certificate in the array must be within its validity period now. One
                    // expired or not-yet-valid certificate fails the whole check before any host
                    // is matched.
                    x509Certificate.checkValidity();
                }
                catch (CertificateExpiredException e)
                {
                    MtpLogger.logWithThrowable(TAG, e, "Certificate expired.");
                    return false;
                }
                catch (CertificateNotYetValidException e)
                {
                    MtpLogger.logWithThrowable(TAG, e, "Certificate not yet valid.");
                    return false;
                }
            }

            // Only the first certificate, the peer's own, is matched against hosts. From the DN
            // "CN=api.example.com, O=Example" the code cuts at the first comma after "CN=" and
            // strips the prefix, leaving "api.example.com".
            String dnName = certs[0].getSubjectDN().getName();

            int start = dnName.indexOf("CN=");
            if (start < 0)
            {
                // Wrong certificate format
                return false;
            }
            int end = dnName.indexOf(',', start);
            String cname;
            // Without a later comma, CN is the last attribute and runs to the end of the DN.
            if (end == -1)
            {
                cname = dnName.substring(start);
            }
            else
            {
                cname = dnName.substring(start, end);
            }
            cname = cname.substring(3); // Strip "CN="

            // Allowed hosts are tried in list order, and the first match returns true; an empty
            // list always ends in false.
            for (String allowedHost : allowedHosts)
            {
                String domain_name;
                try
                {
                    domain_name = NetworkUtils.extractHost(allowedHost);
                }
                catch (URISyntaxException e)
                {
                    MtpLogger.logWithThrowable(TAG, e, "Failed to get domain name.");
                    return false;
                }
                if (NetworkUtils.matchesHostname(cname, domain_name.trim()))
                {
                    return true;
                }

                // Pure cname didn't match, so check for subjectAltName with DNS
                List<String> dnsNames = NetworkUtils.getAltNamesByType(certs[0], /*DNS_NAME_ALT_NAME_TYPE*/2);
                // The DNS names come from the same first certificate, and each one is tested
                // exactly like the CN.
                int dnsNamesSize = dnsNames.size();
                for (int i = 0; i < dnsNamesSize; ++i)
                {
                    String altNameHostname = dnsNames.get(i);
                    if (NetworkUtils.matchesHostname(altNameHostname, domain_name.trim()))
                    {
                        return true;
                    }
                }
            }
        }

        // Reached when the certificate array is null or when no allowed host matched the CN or any
        // DNS name.
        MtpLogger.logWithCode(TAG, 204, "Hostname verification failed");

        return false;
    }

    /**
     * Both names are lowercased with Locale.US, so default-locale case rules such as dotless i
     * cannot change the result. A null on either side never matches.
     */
    private static boolean matchesHostname(String hostnameFromCert, String actualHostname)
    {
        if (hostnameFromCert == null || actualHostname == null)
        {
            return false;
        }

        String pattern = hostnameFromCert.toLowerCase(Locale.US);
        String hostname = actualHostname.toLowerCase(Locale.US);

        if (pattern.startsWith("*."))
        {
            // We got the wildcard from certificate, so it stands for exactly one leftmost label of a domain
            // that has at least two labels of its own.
            String suffix = pattern.substring(1);
            // "*.com" gives the suffix ".com" with no second dot and is refused, as is any pattern
            // that has another '*' after the first label.
            if (suffix.indexOf('.', 1) < 0 || suffix.indexOf('*') >= 0)
            {
                return false;
            }
            if (!hostname.endsWith(suffix))
            {
                return false;
            }
            // "*.example.com" against "api.example.com" leaves the label "api", which matches.
            // "a.b.example.com" leaves "a.b", which fails, and "example.com" already fails the
            // suffix test.
            String label = hostname.substring(0, hostname.length() - suffix.length());
            return !label.isEmpty() && label.indexOf('.') < 0;
        }
        // A '*' anywhere else, as in "api*.example.com", never matches; every other pattern needs
        // exact equality.
        if (pattern.indexOf('*') >= 0)
        {
            return false;
        }
        return pattern.equals(hostname);
    }

    /**
     * Returns the String values of entries whose type equals altNameType, in certificate order. A
     * certificate without the extension, or one whose names fail to parse, gives an empty list.
     */
    private static List<String> getAltNamesByType(X509Certificate x509Certificate, int altNameType)
    {
        List<String> result = new ArrayList<>();
        try
        {
            Collection<List<?>> subjectAltNames = x509Certificate.getSubjectAlternativeNames();
            if (subjectAltNames == null)
            {
                return Collections.emptyList();
            }

            for (List<?> subjectAltNameEntry : subjectAltNames)
            {
                // Entries shorter than two elements, or with a null type or value, are skipped
                // rather than failing the whole list.
                if (subjectAltNameEntry == null || subjectAltNameEntry.size() < 2)
                {
                    // Ignore
                    continue;
                }

                Integer type = (Integer) subjectAltNameEntry.get(0);
                // The caller passes 2, which is dNSName in the X.509 GeneralName numbering.
                if (type == null || type != altNameType)
                {
                    continue;
                }

                String altName = (String) subjectAltNameEntry.get(1);

                if (altName == null)
                {
                    continue;
                }

                result.add(altName);
            }
            return result;
        }
        catch (CertificateParsingException e)
        {
            return Collections.emptyList();
        }
    }

    private static String extractHost(String url) throws URISyntaxException
    {
        return new URI(url).getHost();
    }

    public static long parseRetryAfter(Map<String, List<String>> headers) throws ParseException
    {
        long nSecondsBeforeRetry = 0L;
        // Returns 0 when headers is null, has no "Retry-After" key, or maps that key to null. The
        // key must match as the Map itself compares keys.
        if ((headers != null) && (headers.containsKey("Retry-After")))
        {
            List retryAfterHeaders = headers.get("Retry-After");
            if (retryAfterHeaders != null)
            {
                try
                {
                    // Only the first header value is read, and a plain number is taken as seconds,
                    // so "120" gives 120.
                    nSecondsBeforeRetry = Long.parseLong((String) retryAfterHeaders.get(0));
                }
                catch (NumberFormatException e)
                {
                    // A non-numeric value is parsed as an HTTP date with English day and month
                    // names. Text that fits neither form throws ParseException to the caller.
                    SimpleDateFormat sdf = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.US);
                    Date date = null;
                    if (retryAfterHeaders != null)
                    {
                        date = sdf.parse((String) retryAfterHeaders.get(0));
                    }
                    if (date != null)
                    {
                        // Gives the seconds until that date, truncated toward zero: a date 90 999
                        // ms ahead gives 90, and a date already past gives a negative number.
                        nSecondsBeforeRetry = (date.getTime() - System.currentTimeMillis()) / 1000L;
                    }
                }
            }
        }
        return nSecondsBeforeRetry;
    }

    private static String truncateBody(String body, int lines)
    {
        return JsonHelper.prettyPrintJson(body, lines);
    }

    public static String describeExchange(URL requestUrl, String requestMethod, String requestBody,
                                          Map<String, List<String>> requestHeaders, int responseCode, String responseBody,
                                          Map<String, List<String>> responseHeaders)
    {
        StringBuilder requestDescription = new StringBuilder();

        // requestUrl must not be null, because its text and protocol are printed. The request body
        // goes to JsonHelper.prettyPrintJson directly and the response body goes through
        // truncateBody, both with 5 as the line argument.
        requestDescription.append(
                "Request:\n" +
                "\t\t\tUrl: ")
                          .append(requestUrl.toString()).append("\n" +
                        "\t\t\tProtocol: ")
                          .append(requestUrl.getProtocol()).append("\n" +
                        "\t\t\tMethod: ")
                          .append(requestMethod).append("\n" +
                        "\t\t\tBody: ")
                          .append("\n" + JsonHelper.prettyPrintJson(requestBody, 5)).append("\n" +
                        "\t\t\tHeaders: ")
                          .append("\n");

        appendHeaders(requestDescription, requestHeaders);

        requestDescription.append("\n").append(
                "Response:" + "\n" +
                "\t\t\tCode: ")
                          .append(responseCode).append("\n" +
                        "\t\t\tBody: ")
                          .append("\n")
                          .append(truncateBody(responseBody, 5)).append("\n" +
                        "\t\t\tHeaders: ")
                          .append("\n");

        appendHeaders(requestDescription, responseHeaders);

        return requestDescription.toString();
    }

    private static void appendHeaders(StringBuilder description, Map<String, List<String>> headers)
    {
        // A null map adds nothing, leaving that Headers section empty.
        if (headers == null)
        {
            return;
        }

        for (Map.Entry<String, List<String>> entry : headers.entrySet())
        {
            // Entries with a null key are skipped. Each remaining header prints as an indented
            // "Name: v1, v2" line, and an empty value list still prints "Name: ". The value list
            // itself must not be null.
            if (entry.getKey() != null)
            {
                description.append("\t\t\t\t\t");
                description.append(entry.getKey()).append(": ");

                Iterator<String> it = entry.getValue().iterator();
                if (it.hasNext())
                {
                    description.append(it.next());
                    while (it.hasNext())
                    {
                        description.append(", ").append(it.next());
                    }
                }
                description.append("\n");
            }
        }
    }
}

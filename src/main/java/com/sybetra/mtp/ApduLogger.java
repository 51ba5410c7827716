/*
 * Writes APDU trace lines to the file log under the tag "MTP-APDU", joining a marker and the
 * payload with a hyphen and shortening long payloads.
 */
package com.sybetra.mtp;

class ApduLogger {
    private static final String logTag = "m";

    public static void logApdu(String marker, String payload) {
        // Logging happens only when ConfigConstants.FALSE is true; otherwise the call returns
        // before any formatting.
        if (!ConfigConstants.FALSE) {
            return;
        }

        String message = formatApduMessage(marker, payload);

        FileLogger.writeLogLine(logTag, "MTP-APDU", message);
    }

    // Payloads are cut to their first 12 characters unless full APDU logging is on
    private static String formatApduMessage(String marker, String payload) {
        if (ConfigConstants.FULL_APDU_LOGGING || payload.length() < 12) {
            return String.format("%s-%s", marker, payload);
        }

        return String.format("%s-%s", marker, payload.substring(0, 12));
    }
}

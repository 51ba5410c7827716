/*
 * Appends four lowercase hex digits and six zeros to the prefix; prefix "AB" with value 26 gives
 * "AB001a000000".
 */
package com.sybetra.mtp;

class DataFormatter {
    public static String appendHexLength(String prefix, int value) {
        String hex = Integer.toHexString(value);
        String padded = "0000";
        padded = padded.substring(hex.length()) + hex;
        padded = padded + "000000";
        return prefix + padded;
    }
}

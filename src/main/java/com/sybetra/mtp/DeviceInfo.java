/*
 * Holds device attributes that Gson serializes under the JSON names shown, and checks that the
 * required ones are present. validate() returns an INCORRECT_INPUT_DATA ErrorInfo for the first
 * field that fails its check, or null when every check passes. imei and msisdn are not checked.
 */
package com.sybetra.mtp;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

class DeviceInfo {

    @SerializedName("deviceName")
    private String deviceName;

    @SerializedName("serialNumber")
    private String serialNumber;

    @SerializedName("formFactor")
    private FormFactor formFactor;

    @SerializedName("storageTechnology")
    private StorageTechnology storageTechnology;

    @SerializedName("osName")
    private String osName;

    @SerializedName("osVersion")
    private String osVersion;

    /**
     * Kept as a boxed Boolean so validate can test it for null. The constructor always sets it,
     * but an instance that Gson builds from JSON without this key can leave it null.
     */
    @SerializedName("nfcCapable")
    private Boolean nfcCapable;

    @SerializedName("imei")
    private String imei;

    @SerializedName("msisdn")
    private String msisdn;

    public DeviceInfo(String deviceName, String serialNumber, FormFactor formFactor, StorageTechnology storageTechnology, String osName, String osVersion, boolean nfcCapable, String imei, String msisdn) {
        this.deviceName = deviceName;
        this.serialNumber = serialNumber;
        this.formFactor = formFactor;
        this.storageTechnology = storageTechnology;
        this.osName = osName;
        this.osVersion = osVersion;
        this.nfcCapable = nfcCapable;
        this.imei = imei;
        this.msisdn = msisdn;
    }

    /**
     * Checks run in field order and stop at the first failure. For example, an empty device name
     * together with a null form factor reports only "Device name is empty.". TextUtils.isEmpty
     * treats null and "" the same way.
     */
    public MeaError validate() {
        if (TextUtils.isEmpty(deviceName)) {
            return new ErrorInfo(MeaErrorCode.INCORRECT_INPUT_DATA, "Device name is empty.");
        }

        if (TextUtils.isEmpty(serialNumber)) {
            return new ErrorInfo(MeaErrorCode.INCORRECT_INPUT_DATA, "Serial number is empty.");
        }

        if (formFactor == null) {
            return new ErrorInfo(MeaErrorCode.INCORRECT_INPUT_DATA, "Form factor is null.");
        }

        if (storageTechnology == null) {
            return new ErrorInfo(MeaErrorCode.INCORRECT_INPUT_DATA, "Storage technology is null.");
        }

        if (TextUtils.isEmpty(osName)) {
            return new ErrorInfo(MeaErrorCode.INCORRECT_INPUT_DATA, "OS name is empty.");
        }

        if (TextUtils.isEmpty(osVersion)) {
            return new ErrorInfo(MeaErrorCode.INCORRECT_INPUT_DATA, "OS version is empty.");
        }

        if (nfcCapable == null) {
            return new ErrorInfo(MeaErrorCode.INCORRECT_INPUT_DATA, "NFC capable is null.");
        }

        return null;
    }

    @Override
    public String toString() {
        return "";
    }
}

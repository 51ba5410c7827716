/*
 * Gson-mapped error payload with emitter, code, category and description. There are no setters or
 * value-taking constructor, so within this class the fields are set only through deserialization
 * and are read through getters.
 */
package com.sybetra.mtp;

import com.google.gson.annotations.SerializedName;

class ErrorDetails {
    @SerializedName("emitter")
    private WspErrorEmitters emitter;

    @SerializedName("code")
    private WspErrorCode code;

    @SerializedName("category")
    private WspErrorCategory category;

    @SerializedName("description")
    private String description;

    public WspErrorCategory getCategory() {
        return category;
    }

    public WspErrorCode getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }

    public WspErrorEmitters getEmitter() {
        return emitter;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        return sb.toString();
    }
}

package com.sybetra.mtp;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.nio.charset.StandardCharsets;

/**
 * Class representing media content.
 */
public class MeaMediaContent {
    /**
     * Media content's data encoded as a base 64 string
     */
    @SerializedName("data")
    private String data;

    /**
     * Media content's MIME encoding type.
     */
    @SerializedName("type")
    private Type type;

    /**
     * Media content's width (this may be 0 if content doesn't have it)
     */
    @SerializedName("width")
    private int width;

    /**
     * Media content's height (this may be 0 if content doesn't have it)
     */
    @SerializedName("height")
    private int height;

    /**
     * @return Data encoded in a format described by {@link #getType()} method or in a text format.
     */
    public String getData() {
        // The Base64 field is decoded. For binary types the bytes are built into a String with
        // ISO-8859-1, so each byte maps to one char, otherwise with the platform default charset.
        if (data != null) {
            if (type == Type.PDF || type == Type.PNG) {
                return new String(Base64Decoder.decode(data), StandardCharsets.ISO_8859_1);
            }
            return new String(Base64Decoder.decode(data));
        }

        // Reached only when data is null, for example when the JSON had no "data" key. The result
        // is null rather than an empty string.
        return null;
    }

    /**
     * @return Media content's height (this may be 0 if content doesn't have it)
     */
    public int getHeight() {
        return height;
    }

    /**
     * @return Media content's {@link Type}
     */
    public Type getType() {
        return type;
    }

    /**
     * @return Media content's width (this may be 0 if content doesn't have it)
     */
    public int getWidth() {
        return width;
    }

    /**
     * Class representing specific media content's type
     */
    public enum Type {
        /**
         * PDF type
         */
        @SerializedName("application/pdf")
        @Keep
        PDF,

        /**
         * PNG type
         */
        @SerializedName("image/png")
        @Keep
        PNG,

        /**
         * PLAIN TEXT type
         */
        @SerializedName("text/plain")
        @Keep
        PLAIN_TEXT,

        /**
         * HTML type
         */
        @SerializedName("text/html")
        @Keep
        HTML_TEXT,

        /**
         * SVG type
         */
        @SerializedName("image/svg+xml")
        @Keep
        SVG
    }
}

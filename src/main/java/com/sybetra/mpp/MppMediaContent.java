package com.sybetra.mpp;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.nio.charset.StandardCharsets;

/**
 * Class representing the asset data.
 */
public class MppMediaContent
{
    @SerializedName("type")
    private Type type;

    @SerializedName("width")
    private int width;

    @SerializedName("height")
    private int height;

    @SerializedName("data")
    private String data;

    /**
     * Get {@link #data}.
     *
     * @return {@link String} representation of the content/asset.
     */
    public String getData()
    {
        // Decodes base64 on every call, with no caching. For binary types the String is built with
        // ISO-8859-1, so each byte maps to one char, otherwise with the platform default charset.
        // Null data stays null.
        if (data != null && (type == Type.PDF || type == Type.PNG))
        {
            return new String(Base64Codec.decode(data), StandardCharsets.ISO_8859_1);
        }
        return (data != null) ? new String(Base64Codec.decode(data)) : null;
    }

    /**
     * Get {@link #height}.
     *
     * @return content height.
     */
    public int getHeight()
    {
        return height;
    }

    /**
     * Get {@link #type}.
     *
     * @return content type.
     */
    public Type getType()
    {
        return type;
    }

    /**
     * Get {@link #width}.
     *
     * @return content width.
     */
    public int getWidth()
    {
        return width;
    }

    /**
     * {@link MppMediaContent} type enumeration.
     */
    public enum Type
    {
        @SerializedName("application/pdf")
        @Keep
        PDF,

        @SerializedName("image/png")
        @Keep
        PNG,

        @SerializedName("text/plain")
        @Keep
        PLAIN_TEXT,

        @SerializedName("text/html")
        @Keep
        HTML_TEXT,

        @SerializedName("image/svg+xml")
        @Keep
        SVG
    }
}

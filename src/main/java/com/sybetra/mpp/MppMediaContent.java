package com.sybetra.mpp;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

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
        // Decodes base64 on every call, with no caching. The String is built with the platform
        // default charset, and null data stays null.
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

/*
 * Pairs an operation name with an enabled flag. Both are set only in the constructor and read
 * through getters, and toString returns an empty string.
 */
package com.sybetra.mtp;

class RequestConfig {

    private String name;
    private boolean enabled;

    public RequestConfig(String name, boolean enabled) {
        this.name = name;
        this.enabled = enabled;
    }

    public String getName() {
        return name;
    }

    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public String toString() {
        return "";
    }
}

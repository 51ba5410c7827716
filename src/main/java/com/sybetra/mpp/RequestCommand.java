/*
 * Holds a command string, fixed at construction and read back through getCommand.
 */
package com.sybetra.mpp;

class RequestCommand {

    private String command;

    public RequestCommand(String command, boolean keyParams) {
        this.command = command;
    }

    public String getCommand() {
        return command;
    }

    @Override
    public String toString() {
        return "";
    }
}

package com.sybetra.mtp;

/**
 * Makes the session request that the command queue sends before the commands that need a session.
 */
interface DataSupplier {

    RequestSessionCommand get();
}

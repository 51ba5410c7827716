package providers

import app.architect.RouterProvider

/**
 * The entry to a session from outside it: the router of the not-authenticated screens that the
 * session root attaches while no one is logged in (SessionRootRouter's notAuthenticatedBuilder).
 */
interface SessionEntry : RouterProvider

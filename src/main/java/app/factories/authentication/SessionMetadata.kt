/*
 * Accepts a session id and session data when a LoginResult.Success is built.
 */
package app.factories.authentication

@Suppress("UNUSED_PARAMETER")
class SessionMetadata(sessionId: String, sessionData: String)

package factory.session

// Session repository that also reports the login state
interface FullSessionRepository : SessionRepository, LoginStateSource

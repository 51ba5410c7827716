package app.router

/**
 * One step of a job, called with its input as a plain function.
 */
interface UseCase<in InputType, out OutputType> : (InputType) -> OutputType

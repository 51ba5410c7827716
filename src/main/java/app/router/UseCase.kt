package app.router

/**
 * One step of a job, called with its input: the ResultMapper that its factories hand in.
 */
typealias UseCase<InputType, OutputType> = ResultMapper<InputType, OutputType>

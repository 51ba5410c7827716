package app.router

/**
 * One step of a job that takes no input.
 */
interface NoInputUseCase<out OutputType> {
    fun execute(): OutputType
}

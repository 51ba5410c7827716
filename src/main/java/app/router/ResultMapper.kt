package app.router

/**
 * Usable anywhere a plain (InputType) -> ObserveType function is expected.
 * Implementations write their one step as invoke, map or execute; each name runs it.
 */
interface ResultMapper<in InputType, out ObserveType> : (InputType) -> ObserveType {
    override fun invoke(input: InputType): ObserveType = map(input)
    fun map(input: InputType): ObserveType = execute(input)
    fun execute(input: InputType): ObserveType = invoke(input)
}

package app.router

/**
 * Usable anywhere a plain (InputType) -> ObserveType function is expected.
 */
interface ResultMapper<in InputType, out ObserveType> : (InputType) -> ObserveType

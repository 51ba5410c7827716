/*
 * Singleton Result used as the default argument of categoryActionExecutedSuccessfully.
 */
package app.category

object DefaultCategoryAction : Result

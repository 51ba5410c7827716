package app.category

/**
 * What a category screen hands back to the screen that opened it (DetailsView.showItem), such as
 * the chosen split amount.
 */
interface Result

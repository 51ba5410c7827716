package app.di.expensedetails

import detailsprocessor.DetailsProcessorComponent

/** What the PFM expense details node (expensedetails.ExpenseDetailsComponent) takes from the component that opens it. */
interface ExpenseDetailsDependencies {

    /** The builder of the details node's own component, as the opening component hands it in. */
    interface ParentComponent : DetailsProcessorComponent.Builder
}

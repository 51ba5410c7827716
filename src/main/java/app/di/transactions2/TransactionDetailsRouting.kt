package app.di.transactions2

/**
 * The transaction details node as its parent finds it among its children: the rewritten details'
 * router is the TransactionDetailsScreen that the statement and the search look for.
 */
interface TransactionDetailsRouting : TransactionDetailsScreen

/*
 * Distinct PegaFlow type with no members beyond handleResult.
 */
package app.pega3

interface PegaSubmitFlow : PegaFlow

/*
 * Adds nothing to PegaFlow; it only gives callers a distinct type.
 */
package app.pega3

interface PegaCancelFlow : PegaFlow

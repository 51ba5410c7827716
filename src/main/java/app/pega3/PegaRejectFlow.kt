/*
 * Member-free PegaFlow subtype that exists only to be told apart.
 */
package app.pega3

interface PegaRejectFlow : PegaFlow

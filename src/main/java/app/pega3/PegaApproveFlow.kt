/*
 * PegaFlow subtype that adds no members, serving only as a separate type.
 */
package app.pega3

interface PegaApproveFlow : PegaFlow

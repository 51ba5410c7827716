/*
 * Names a Flow subtype that adds no members of its own.
 */
package app.confirmation

interface ExtendedFlow : Flow

package app.retry2

/**
 * The object that AppProviders' start hands to b70.c_2.d (see there): the library it belongs to
 * can't be told, so it carries nothing.
 */
class ChangeEvent

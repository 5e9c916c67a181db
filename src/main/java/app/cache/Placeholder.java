/*
 * Empty final class with no fields, methods or behaviour of its own.
 */
package app.cache;

public final class Placeholder {}

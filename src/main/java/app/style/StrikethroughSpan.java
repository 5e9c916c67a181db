/*
 * Empty StyleElement subclass with no state of its own.
 */
package app.style;

import formatting.StyleElement;

public final class StrikethroughSpan extends StyleElement {}

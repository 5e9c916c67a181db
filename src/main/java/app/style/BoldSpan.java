/*
 * Empty subclass of StyleBase that adds no fields or behavior.
 */
package app.style;

import formatting.StyleBase;

public final class BoldSpan extends StyleBase {}

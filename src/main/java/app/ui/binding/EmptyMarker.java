/*
 * Empty interface; implementing it adds no methods.
 */
package app.ui.binding;

public interface EmptyMarker {
}

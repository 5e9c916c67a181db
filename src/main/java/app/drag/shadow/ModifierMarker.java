/*
 * Abstract class with no members, used only as a type.
 */
package app.drag.shadow;

public abstract class ModifierMarker {

}

/*
 * Interface declaring no methods, used only as a type.
 */
package app.drag.shadow;

public interface ShadowScope {

}

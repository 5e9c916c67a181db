/*
 * Marker interface extending FunctionType; it declares no methods of its own.
 */
package function;

import functiontype.FunctionType;

public interface ActionType extends FunctionType {
}

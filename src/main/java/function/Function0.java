/*
 * Callback extending FunctionType whose invoke takes no arguments and returns Object.
 */
package function;

import functiontype.FunctionType;

public interface Function0 extends FunctionType {
    Object invoke();
}

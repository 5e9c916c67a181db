/*
 * Callback extending FunctionType whose invoke maps one Object to an Object.
 */
package function;

import functiontype.FunctionType;

public interface Function1 extends FunctionType {
    Object invoke(Object p1);
}

/*
 * Callback extending FunctionType whose invoke maps two Objects to an Object.
 */
package function;

import functiontype.FunctionType;

public interface Function2 extends FunctionType {
    Object invoke(Object p1, Object p2);
}

/*
 * Callback extending FunctionType; its method, named call, takes three Objects.
 */
package function;

import functiontype.FunctionType;

public interface Function3 extends FunctionType {
    Object call(Object p1, Object p2, Object p3);
}

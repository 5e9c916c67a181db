/*
 * Callback extending FunctionType; call takes four Objects and returns an Object.
 */
package function;

import functiontype.FunctionType;

public interface Function4 extends FunctionType {
    Object call(Object p1, Object p2, Object p3, Object p4);
}

/*
 * Callback extending FunctionType; call takes seven typed arguments, including a WorkLaunchAction.
 */
package function;

import functiontype.FunctionType;

import runtime.WorkLaunchAction;

public interface Function7 extends FunctionType {
    Object call(Object p1, Boolean p2, Object p3, Object p4, Object p5, WorkLaunchAction p6, Integer p7);
}

/*
 * A tree node that can also return its child nodes as an array.
 */
package app.ui2;

import tree.Node;

public interface ChildContainer extends Node {
    Node[] getChildren();
}

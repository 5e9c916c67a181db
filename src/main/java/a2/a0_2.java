/*
 * Single-method lookup mapping an Integer key to a raw List.
 */
package a2;

import java.util.List;

public interface a0_2 {
    List m022(Integer bindingId);
}

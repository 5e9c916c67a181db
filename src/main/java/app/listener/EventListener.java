/*
 * Callback interface with one method that receives a z.a_2 value.
 */
package app.listener;

import z.a_2;

public interface EventListener {

    void onEvent(a_2 event);

}

/*
 * Callback with one method, which receives the RoomBean that was selected.
 */
package app.history2;

import ai.interior.design.home.renovation.app.model.RoomBean;

public interface RoomSelectListener {
    void onRoomSelected(RoomBean selectedRoom);
}

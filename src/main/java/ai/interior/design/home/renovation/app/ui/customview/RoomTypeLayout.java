package ai.interior.design.home.renovation.app.ui.customview;

import ai.interior.design.home.renovation.app.model.RoomBean;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;

import java.util.ArrayList;
import java.util.List;

import app.binding.RoomTypeBinding;
import app.callbacks3.CallbackDispatcher;
import app.resources2.LayoutRes;
import app.resources2.StringIds;
import app.ui.adapter.ColorRoomAdapter;
import app.ui3.AppUtils;
import app.ui3.GridSpacingDecoration;
import kotlin.jvm.functions.Function1;

/**
 * Two-column list of room (or building) types. It shows the hint layout's progress bar until
 * setRooms brings a list, and its retry state when that list is null or empty. A tapped room goes
 * to itemClickBlock and then becomes selectedRoom.
 */
public final class RoomTypeLayout extends FrameLayout {
    public final RoomTypeBinding contentBinding;
    public final HintLayout hintLayout;
    private final ColorRoomAdapter adapter;
    private Function1<? super RoomBean, ?> itemClickBlock;
    private RoomBean selectedRoom;
    private boolean exterior;
    private int title;

    public RoomTypeLayout(Context context, AttributeSet attrs) {
        super(context, attrs, -1);
        View view = LayoutInflater.from(context).inflate(LayoutRes.layout_room_type, this, false);
        addView(view);
        contentBinding = RoomTypeBinding.bind(view);
        hintLayout = contentBinding.hintLayout;
        adapter = new ColorRoomAdapter(-1, new CallbackDispatcher(this, 8));
        contentBinding.recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
        contentBinding.recyclerView.addItemDecoration(new GridSpacingDecoration(2, AppUtils.dpToPx(12), AppUtils.dpToPx(12), 0));
        contentBinding.recyclerView.setAdapter(adapter);
        hintLayout.showLoading();
    }

    /** A null or empty list shows the retry state; selectedIndex -1 selects nothing. */
    public void setRooms(int selectedIndex, List<RoomBean> rooms) {
        if (rooms == null || rooms.isEmpty()) {
            hintLayout.showError();
            adapter.submitList(null);
            return;
        }
        hintLayout.hide();
        adapter.setSelectedPosition(selectedIndex);
        // The selection may change while the items stay equal, so every row is redrawn.
        adapter.submitList(new ArrayList<Object>(rooms), adapter::notifyDataSetChanged);
        selectedRoom = selectedIndex >= 0 && selectedIndex < rooms.size() ? rooms.get(selectedIndex) : null;
    }

    public Function1<? super RoomBean, ?> getItemClickBlock() {
        return itemClickBlock;
    }

    public void setItemClickBlock(Function1<? super RoomBean, ?> block) {
        itemClickBlock = block;
    }

    public RoomBean getSelectedRoom() {
        return selectedRoom;
    }

    public void setSelectedRoom(RoomBean room) {
        selectedRoom = room;
    }

    public boolean getExterior() {
        return exterior;
    }

    /** Exterior lists are building types; the title follows unless setTitle changes it later. */
    public void setExterior(boolean exterior) {
        this.exterior = exterior;
        setTitle(exterior ? StringIds.select_building_type : StringIds.select_room_type);
    }

    public int getTitle() {
        return title;
    }

    public void setTitle(int titleResId) {
        title = titleResId;
        contentBinding.titleView.setText(titleResId);
    }
}

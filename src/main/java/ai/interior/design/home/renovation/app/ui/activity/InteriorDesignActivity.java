/*
 * Screen where the user picks a photo, a room type and a style before starting a remodel
 * generation. setupPage wires the toolbar and click actions, then applies presets from the launch
 * intent: the image and room at once, and the style only when the room/style cache LiveData emits,
 * through StyleLookupAction. Every selection path ends in updateGenerateButton, which activates
 * the button only when the photo, the room label and the style label are all present. The Generate
 * click opens either GenerateActivity or the pro page, and a BillingSuccessEvent with sub-route
 * "Generate" then resumes into openGenerate. Event subscriptions are registered in onCreate and
 * removed in onDestroy.
 */
package ai.interior.design.home.renovation.app.ui.activity;

import ai.interior.design.home.renovation.app.R;
import ai.interior.design.home.renovation.app.constants.CreateType;
import ai.interior.design.home.renovation.app.model.BillingSuccessEvent;
import ai.interior.design.home.renovation.app.model.RefreshGenerateRecordEvent;
import ai.interior.design.home.renovation.app.model.ReselectImageEvent;
import ai.interior.design.home.renovation.app.model.RoomBean;
import ai.interior.design.home.renovation.app.model.StyleBean;
import ai.interior.design.home.renovation.app.ui.customview.AddPhotoLayout;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.e_2;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.lifecycle.LiveData;

import base.BasePhotoActivity;
import base.PermissionDeniedAction;
import base.PermissionGrantedAction;

import common.Analytics;
import common.AppHelper;
import common.PermissionRequest;
import common.ProState;
import common.UiUtils;

import data.CacheType;
import data.DataRepository;

import databinding.ActivityInteriorDesignBinding;
import databinding.ToolbarBinding;

import dialog.OnRoomSelectedListener;
import dialog.OnStyleSelectedListener;
import dialog.RoomSelectDialog;
import dialog.StyleSelectDialog;

import events.EventHub;

import functions.NoArgFunction;
import functions.OneArgFunction;

import java.util.Objects;

import lang.UnitValue;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import records.RecordRepository;

import runtime.ConstructorMarker;
import runtime.LambdaBase;

import store.StoreManager;

import viewbinding.PageBinding;

public final class InteriorDesignActivity extends BasePhotoActivity implements OnRoomSelectedListener, OnStyleSelectedListener {

    /**
     * Shared launcher instance; Launcher.start takes it as its first argument but never reads it.
     */
    public static final Launcher launcher = new Launcher(null);
    /**
     * Current selection and photo, where an empty string means nothing chosen yet. selectStyle,
     * selectRoom and setImagePath write them and openGenerate passes them on, while the button
     * state is judged from the on-screen labels instead.
     */
    public String styleId = "";
    public String styleName = "";
    public String roomId = "";
    public String roomName = "";
    public String imagePath = "";

    @Override
    public void setupPage() {
        Analytics.logEvent("interior_design_page_show", null);
        ((TextView) ((ActivityInteriorDesignBinding) getBinding()).toolbar.title).setText(R.string.homepage_catalog_interior);
        ImageView imageView = (ImageView) ((ActivityInteriorDesignBinding) getBinding()).toolbar.leftIcon1;
        imageView.setImageResource(R.drawable.ic_social_back);
        UiUtils.setOnClick(imageView, new BackClickAction());
        ImageView imageView2 = (ImageView) ((ActivityInteriorDesignBinding) getBinding()).toolbar.rightIcon1;
        imageView2.setImageResource(R.drawable.ic_vip);
        UiUtils.setOnClick(imageView2, new ProIconClickAction());
        TextView textView = ((ActivityInteriorDesignBinding) getBinding()).toolbar.rightTv1;
        UiUtils.setOnClick(textView, new ProCountClickAction());
        ((ActivityInteriorDesignBinding) getBinding()).layoutAddPhoto.setAddPhotoClickBlock(new AddPhotoAction());
        ((ActivityInteriorDesignBinding) getBinding()).layoutAddPhoto.setRemovePhotoClickBlock(new RemovePhotoAction());
        View view = ((ActivityInteriorDesignBinding) getBinding()).vSelectRoomModuleBg;
        UiUtils.setOnClick(view, new RoomModuleClickAction());
        View view2 = ((ActivityInteriorDesignBinding) getBinding()).vSelectStyleModuleBg;
        UiUtils.setOnClick(view2, new StyleModuleClickAction());
        TextView textView2 = ((ActivityInteriorDesignBinding) getBinding()).btnGenerate;
        UiUtils.setOnClick(textView2, new GenerateClickAction());
        // Missing room and style extras become empty strings, but the image path may stay null;
        // setImagePath ignores null or empty paths.
        String stringExtra = getIntent().getStringExtra("original_image_path");
        String stringExtra2 = getIntent().getStringExtra("room_id");
        String str = "";
        if (stringExtra2 == null) {
            stringExtra2 = "";
        }
        String stringExtra3 = getIntent().getStringExtra("room_name");
        if (stringExtra3 == null) {
            stringExtra3 = "";
        }
        String stringExtra4 = getIntent().getStringExtra("style_id");
        if (stringExtra4 == null) {
            stringExtra4 = "";
        }
        String stringExtra5 = getIntent().getStringExtra("style_name");
        if (stringExtra5 != null) {
            str = stringExtra5;
        }
        // false treats the launch image as a fresh upload, so the upload-success event is logged
        // for it too.
        setImagePath(stringExtra, false);
        // The room is preselected only when both id and name arrived; for example, room_id present
        // with room_name missing leaves the room unselected.
        if (stringExtra2.length() > 0 && stringExtra3.length() > 0) {
            selectRoom(new RoomBean(stringExtra2, stringExtra3, 0, 4, null));
        }
        // The style preset cannot be applied here because its image URL lives in the cached style
        // JSON. Load is requested first, and StyleLookupAction runs on each value
        // roomAndStyleCache delivers to this lifecycle owner.
        DataRepository.get(this).load(CacheType.ROOM_STYLE);
        DataRepository.get(this).roomAndStyleCache.observe(this, new FunctionObserver(new StyleLookupAction(stringExtra4, str, this)));
        StoreManager storeManager = StoreManager.INSTANCE;
        RecordRepository recordRepository = RecordRepository.INSTANCE;
        LiveData liveData = RecordRepository.records;
        // Any change in the records LiveData only refreshes the toolbar pro badge.
        liveData.observe(this, new FunctionObserver(new RecordsChangedAction()));
    }

    /**
     * Stores str and shows it in the add-photo layout. Null or empty input returns early, so the
     * previous photo and imagePath stay as they were. z true, used for a reselected image,
     * suppresses the upload-success event. The method ends in updateGenerateButton, so showing a
     * photo can activate the button.
     */
    public final void setImagePath(String str, boolean z) {
        if (str == null || str.length() == 0) {
            return;
        }
        if (!z) {
            Analytics.logEventDefault("interior_upload_pic_succeed", null, 1);
        }
        this.imagePath = str;
        ((ActivityInteriorDesignBinding) getBinding()).layoutAddPhoto.showPhoto(str, null);
        updateGenerateButton();
    }

    /**
     * Recomputes the button's activated state from the three requirements and logs the enable
     * event only on an inactive-to-active change. For example, if the button was inactive and
     * choosing the last missing style makes all three true, the event fires once; later calls
     * while it stays active log nothing.
     */
    public final void updateGenerateButton() {
        boolean isActivated = ((ActivityInteriorDesignBinding) getBinding()).btnGenerate.isActivated();
        boolean z = false;
        if (((ActivityInteriorDesignBinding) getBinding()).layoutAddPhoto.isPhotoShown() && hasRoomSelected() && hasStyleSelected()) {
            z = true;
        }
        if (!isActivated && z) {
            Analytics.logEvent("interior_design_button_enable", null);
        }
        ((ActivityInteriorDesignBinding) getBinding()).btnGenerate.setActivated(z);
    }

    /**
     * Selection is judged from the label text, not from styleId. A preset style applied with an
     * empty URL still counts, because selectStyle sets the label from the style name.
     */
    public final boolean hasStyleSelected() {
        CharSequence text = ((ActivityInteriorDesignBinding) getBinding()).tvSelectedStyle.getText();
        return text.length() > 0;
    }

    /**
     * Same rule as hasStyleSelected, applied to the room label that selectRoom fills.
     */
    public final boolean hasRoomSelected() {
        CharSequence text = ((ActivityInteriorDesignBinding) getBinding()).tvSelectedRoom.getText();
        return text.length() > 0;
    }

    /**
     * Passes the stored photo path, style and room values with the remodel-preset create type and
     * checks nothing itself. The Generate click validates the selection first, while
     * onBillingSuccessEvent calls this directly.
     */
    public final void openGenerate() {
        GenerateActivity.Launcher.start(GenerateActivity.launcher, this, this.imagePath, null, this.styleId, this.styleName, this.roomId, this.roomName, CreateType.REMODEL_PRESET.getValue(), 4);
    }

    /**
     * Reached from the style dialog callback and from StyleLookupAction for a launch preset, so
     * the style-select event is logged in both cases. It stores the id and name, fills the style
     * label that hasStyleSelected reads and re-evaluates the button last.
     */
    public final void selectStyle(StyleBean styleBean) {
        Bundle bundle = new Bundle();
        bundle.putString("styId", styleBean.getStyleId());
        Analytics.logEvent("interior_room_style_select", bundle);
        this.styleId = styleBean.getStyleId();
        this.styleName = styleBean.getStyleName();
        ImageView imageView = ((ActivityInteriorDesignBinding) getBinding()).ivStyle;
        imageView.setVisibility(0);
        ((ActivityInteriorDesignBinding) getBinding()).tvSelectedStyle.setText(styleBean.getStyleName());
        TextView textView = ((ActivityInteriorDesignBinding) getBinding()).tvSelectedStyle;
        textView.setVisibility(0);
        com.bumptech.glide.n02z.m066(this).b(styleBean.getUrl()).m044().c(R.drawable.ic_explore_fail).w(((ActivityInteriorDesignBinding) getBinding()).ivStyle);
        updateGenerateButton();
    }

    /**
     * Reached from setupPage for a launch preset and from onRoomSelected. It stores the id and
     * name, writes the name into the label that hasRoomSelected reads, then re-evaluates the
     * button.
     */
    public final void selectRoom(RoomBean roomBean) {
        Bundle bundle = new Bundle();
        bundle.putString("type", roomBean.getRoomId());
        Analytics.logEvent("interior_room_type_select", bundle);
        this.roomId = roomBean.getRoomId();
        this.roomName = roomBean.getRoomName();
        ((ActivityInteriorDesignBinding) getBinding()).tvSelectedRoom.setText(roomBean.getRoomName());
        TextView textView = ((ActivityInteriorDesignBinding) getBinding()).tvSelectedRoom;
        textView.setVisibility(0);
        updateGenerateButton();
    }

    @Override
    public PageBinding inflateBinding() {
        // Inflates the layout without a parent, then looks up each required child in turn. i
        // always holds the id of the lookup just attempted, so the first null result drops out of
        // the nested checks to the throw that names that id.
        View inflate = getLayoutInflater().inflate(R.layout.activity_interior_design, null, false);
        int i = R.id.btnGenerate;
        TextView textView = (TextView) e_2.m044(inflate, R.id.btnGenerate);
        if (textView != null) {
            i = R.id.ivSelectRoomAction;
            ImageView imageView = (ImageView) e_2.m044(inflate, R.id.ivSelectRoomAction);
            if (imageView != null) {
                i = R.id.ivSelectStyleAction;
                ImageView imageView2 = (ImageView) e_2.m044(inflate, R.id.ivSelectStyleAction);
                if (imageView2 != null) {
                    i = R.id.ivStyle;
                    ImageFilterView imageFilterView = (ImageFilterView) e_2.m044(inflate, R.id.ivStyle);
                    if (imageFilterView != null) {
                        i = R.id.layoutAddPhoto;
                        AddPhotoLayout addPhotoLayout = (AddPhotoLayout) e_2.m044(inflate, R.id.layoutAddPhoto);
                        if (addPhotoLayout != null) {
                            i = R.id.toolbar;
                            // The toolbar is an included layout, bound separately into the
                            // ToolbarBinding that setupPage reaches through the toolbar field.
                            View toolbarView = e_2.m044(inflate, R.id.toolbar);
                            if (toolbarView != null) {
                                ToolbarBinding toolbarBinding = ToolbarBinding.bind(toolbarView);
                                i = R.id.tvSelectRoom;
                                TextView textView2 = (TextView) e_2.m044(inflate, R.id.tvSelectRoom);
                                if (textView2 != null) {
                                    i = R.id.tvSelectStyle;
                                    TextView textView3 = (TextView) e_2.m044(inflate, R.id.tvSelectStyle);
                                    if (textView3 != null) {
                                        i = R.id.tvSelectedRoom;
                                        TextView textView4 = (TextView) e_2.m044(inflate, R.id.tvSelectedRoom);
                                        if (textView4 != null) {
                                            i = R.id.tvSelectedStyle;
                                            TextView textView5 = (TextView) e_2.m044(inflate, R.id.tvSelectedStyle);
                                            if (textView5 != null) {
                                                i = R.id.vSelectRoomModuleBg;
                                                View roomModuleBg = e_2.m044(inflate, R.id.vSelectRoomModuleBg);
                                                if (roomModuleBg != null) {
                                                    i = R.id.vSelectStyleModuleBg;
                                                    View styleModuleBg = e_2.m044(inflate, R.id.vSelectStyleModuleBg);
                                                    if (styleModuleBg != null) {
                                                        // The root view is passed twice, once as the binding
                                                        // root and once as a LinearLayout field.
                                                        return new ActivityInteriorDesignBinding((LinearLayout) inflate, textView, imageView, imageView2, imageFilterView, addPhotoLayout, (LinearLayout) inflate, toolbarBinding, textView2, textView3, textView4, textView5, roomModuleBg, styleModuleBg);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if tvSelectedRoom is absent, i holds R.id.tvSelectedRoom here and the
        // message carries its resource name.
        String resourceName = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void reloadImage() {
        // Re-shows the base class's photoPath as a fresh upload; an empty path is ignored by
        // setImagePath.
        setImagePath(this.photoPath, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Paired with the register in onCreate, so the hub stops delivering events to, and
        // holding, a destroyed activity.
        EventHub.getDefault().unregister(this);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Registering here keeps the three @Subscribe handlers active for the activity's whole
        // lifetime, and each runs on the main thread.
        EventHub.getDefault().register(this);
    }

    public static final class Launcher {
        public Launcher(ConstructorMarker marker) {
        }

        // Each set bit in mask leaves the matching argument at its default value.
        public static void start(Launcher launcher, Context context, String imagePath, String roomId, String roomName,
                String styleId, String styleName, int mask) {
            // For example, mask 0x30 keeps the image and room arguments but sends an empty style
            // id and name, and mask 2 sends a null image path, which setupPage then ignores.
            if ((mask & 2) != 0) {
                imagePath = null;
            }
            if ((mask & 4) != 0) {
                roomId = "";
            }
            if ((mask & 8) != 0) {
                roomName = "";
            }
            if ((mask & 0x10) != 0) {
                styleId = "";
            }
            if ((mask & 0x20) != 0) {
                styleName = "";
            }
            // A null context starts nothing.
            if (context != null) {
                Intent intent = new Intent(context, InteriorDesignActivity.class).putExtra("original_image_path", imagePath)
                        .putExtra("room_id", roomId).putExtra("room_name", roomName).putExtra("style_id", styleId)
                        .putExtra("style_name", styleName);
                if (!(context instanceof Activity)) {
                    intent.addFlags(268435456);
                }
                context.startActivity(intent);
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The badge is refreshed each time the screen starts, but only once ProState reports it is
        // initialized.
        if (ProState.isInitialized()) {
            ImageView imageView = (ImageView) ((ActivityInteriorDesignBinding) getBinding()).toolbar.rightIcon1;
            TextView textView = ((ActivityInteriorDesignBinding) getBinding()).toolbar.rightTv1;
            AppHelper.refreshProBadge(imageView, textView);
        }
    }

    @Override
    public void onRoomSelected(RoomBean roomBean) {
        selectRoom(roomBean);
    }

    @Override
    public void onStyleSelected(StyleBean styleBean) {
        selectStyle(styleBean);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onBillingSuccessEvent(BillingSuccessEvent billingSuccessEvent) {
        // GenerateClickAction opens the pro page with route "Generate", the same string checked
        // here, so a purchase made from that path continues straight into generation. Purchases
        // with other sub-routes, such as the toolbar's "Homeicon", are ignored.
        if (Objects.equals(billingSuccessEvent.getSubRoute(), "Generate")) {
            openGenerate();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onReselectImageEvent(ReselectImageEvent reselectImageEvent) {
        // The path goes through the base class first, then is shown with z true, so a reselection
        // logs no upload-success event.
        setPhotoPath(reselectImageEvent.getPath());
        setImagePath(this.photoPath, true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onRefreshGenerateRecordEvent(RefreshGenerateRecordEvent refreshGenerateRecordEvent) {
        // Same badge refresh as onStart and RecordsChangedAction, but without the initialization
        // check.
        ImageView imageView = (ImageView) ((ActivityInteriorDesignBinding) getBinding()).toolbar.rightIcon1;
        TextView textView = ((ActivityInteriorDesignBinding) getBinding()).toolbar.rightTv1;
        AppHelper.refreshProBadge(imageView, textView);
    }

    private final class BackClickAction extends LambdaBase implements OneArgFunction {
        BackClickAction() {
            super(1);
        }

        @Override
        public Object invoke(Object obj) {
            InteriorDesignActivity.this.finish();
            return UnitValue.INSTANCE;
        }
    }

    private final class ProIconClickAction extends LambdaBase implements OneArgFunction {
        ProIconClickAction() {
            super(1);
        }

        @Override
        public Object invoke(Object obj) {
            // Toolbar VIP icon: logs the click and opens the pro page with route "Homeicon".
            Analytics.logEventDefault("main_pro_click", null, 1);
            AppHelper.openProPage(InteriorDesignActivity.this, "Homeicon", 0, 4);
            return UnitValue.INSTANCE;
        }
    }

    private final class ProCountClickAction extends LambdaBase implements OneArgFunction {
        ProCountClickAction() {
            super(1);
        }

        @Override
        public Object invoke(Object obj) {
            Analytics.logEventDefault("main_number_pro_click", null, 1);
            InteriorDesignActivity interiorDesignActivity = InteriorDesignActivity.this;
            // The toolbar count text opens the usage dialog, with a UsageDialogCallback bound to
            // this activity.
            AppHelper.showUsageDialog(interiorDesignActivity, new UsageDialogCallback(interiorDesignActivity));
            return UnitValue.INSTANCE;
        }
    }

    private final class AddPhotoAction extends LambdaBase implements NoArgFunction {
        AddPhotoAction() {
            super(0);
        }

        @Override
        public Object invoke() {
            Analytics.logEventDefault("interior_upload_pic_click", null, 1);
            InteriorDesignActivity interiorDesignActivity = InteriorDesignActivity.this;
            // Ask for the permission once; afterwards go straight to the picker.
            if (!UiUtils.hasPhotoPermission(interiorDesignActivity) && !AppHelper.hasRequestedPermission()) {
                // The flag is set before the request goes out, so every later tap takes the
                // pickPhoto branch, whatever the user answered.
                AppHelper.markPermissionRequested();
                PermissionRequest permissionRequest = PermissionRequest.with(interiorDesignActivity);
                permissionRequest.onGranted = new PermissionGrantedAction(interiorDesignActivity);
                permissionRequest.onDenied = PermissionDeniedAction.INSTANCE;
                permissionRequest.request(UiUtils.PERMISSIONS);
            } else {
                // Reached when the permission is already held or was asked for before.
                interiorDesignActivity.pickPhoto();
            }
            return UnitValue.INSTANCE;
        }
    }

    private final class RemovePhotoAction extends LambdaBase implements NoArgFunction {
        RemovePhotoAction() {
            super(0);
        }

        @Override
        public Object invoke() {
            // Only re-evaluates the button, which follows the layout's isPhotoShown after removal.
            // imagePath keeps the old path until setImagePath replaces it.
            InteriorDesignActivity.this.updateGenerateButton();
            return UnitValue.INSTANCE;
        }
    }

    private final class RoomModuleClickAction extends LambdaBase implements OneArgFunction {
        RoomModuleClickAction() {
            super(1);
        }

        @Override
        public Object invoke(Object obj) {
            // The current roomId, empty if none is chosen, goes to the dialog as its "room_id"
            // argument. onRoomSelected forwards a chosen room to selectRoom.
            String str = InteriorDesignActivity.this.roomId;
            RoomSelectDialog roomSelectDialog = new RoomSelectDialog();
            Bundle bundle = new Bundle();
            bundle.putString("room_id", str);
            roomSelectDialog.setArguments(bundle);
            roomSelectDialog.show(InteriorDesignActivity.this.getSupportFragmentManager(), "design_room_select_dialog_fragment");
            return UnitValue.INSTANCE;
        }
    }

    private final class StyleModuleClickAction extends LambdaBase implements OneArgFunction {
        StyleModuleClickAction() {
            super(1);
        }

        @Override
        public Object invoke(Object obj) {
            // The current styleId, empty if none is chosen, goes to the dialog as its "style_id"
            // argument. onStyleSelected forwards a chosen style to selectStyle.
            String str = InteriorDesignActivity.this.styleId;
            StyleSelectDialog styleSelectDialog = new StyleSelectDialog();
            Bundle bundle = new Bundle();
            bundle.putString("style_id", str);
            styleSelectDialog.setArguments(bundle);
            styleSelectDialog.show(InteriorDesignActivity.this.getSupportFragmentManager(), "design_style_dialog_fragment");
            return UnitValue.INSTANCE;
        }
    }

    private final class GenerateClickAction extends LambdaBase implements OneArgFunction {
        GenerateClickAction() {
            super(1);
        }

        @Override
        public Object invoke(Object obj) {
            // Requirements are checked in a fixed order, and only the first missing one gets a
            // toast: with no photo and no room, the user sees only the photo message.
            if (!((ActivityInteriorDesignBinding) InteriorDesignActivity.this.getBinding()).layoutAddPhoto.isPhotoShown()) {
                String string = InteriorDesignActivity.this.getString(R.string.design_toast_photo_required);
                UiUtils.showToast(InteriorDesignActivity.this, string);
            } else if (!InteriorDesignActivity.this.hasRoomSelected()) {
                String string2 = InteriorDesignActivity.this.getString(R.string.design_toast_room_required);
                UiUtils.showToast(InteriorDesignActivity.this, string2);
            } else if (!InteriorDesignActivity.this.hasStyleSelected()) {
                String string3 = InteriorDesignActivity.this.getString(R.string.design_toast_room_style_required);
                UiUtils.showToast(InteriorDesignActivity.this, string3);
            } else {
                Analytics.logEventDefault("interior_design_button_click", null, 1);
                // When ProState asks for pro, the pro page opens instead, and generation can
                // resume through onBillingSuccessEvent.
                if (ProState.shouldShowPro()) {
                    AppHelper.openProPage(InteriorDesignActivity.this, "Generate", 0, 4);
                } else {
                    InteriorDesignActivity.this.openGenerate();
                }
            }
            return UnitValue.INSTANCE;
        }
    }

    private final class RecordsChangedAction extends LambdaBase implements OneArgFunction {
        RecordsChangedAction() {
            super(1);
        }

        @Override
        public Object invoke(Object obj) {
            // The emitted records value is ignored; each emission only refreshes the badge.
            ImageView imageView = (ImageView) ((ActivityInteriorDesignBinding) InteriorDesignActivity.this.getBinding()).toolbar.rightIcon1;
            TextView textView = ((ActivityInteriorDesignBinding) InteriorDesignActivity.this.getBinding()).toolbar.rightTv1;
            AppHelper.refreshProBadge(imageView, textView);
            return UnitValue.INSTANCE;
        }
    }
}

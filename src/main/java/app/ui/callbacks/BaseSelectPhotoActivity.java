package app.ui.callbacks;

import ai.interior.design.home.renovation.app.model.SelectPhotoBean;
import attrs.AttrRes;
import app.binding.SeeAllListBinding;
import app.core.DispatchLambda;
import app.resources2.LayoutRes;
import app.resources2.ViewIds;
import app.scheduler.IoExecutor;
import app.task2.MultiTaskCoroutine;
import app.ui3.AnalyticsDismissListener;
import app.ui3.PhotoSource;
import ui.SelectPhotoOption;
import app.ui3.UserPhotoLoader;
import launcher.WorkLauncherProvider;
import kotlinx.coroutines.BuildersKt;
import sheet.BaseBottomSheetDialog;
import views.ViewFinder;
import dialog.DialogShowListener;
import select.SelectionState;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.appevents.c;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Base for screens that pick a photo from a bottom sheet. page tracks paging of the photo list,
 * and mode starts as PhotoSource.DEMO.
 */
public abstract class BaseSelectPhotoActivity extends BaseOverlayActivity {
    public int page;
    public String title = "";
    public PhotoSource mode = PhotoSource.DEMO;

    /**
     * page is reset to 0 before the reload is launched, so loading restarts from the first page.
     */
    public static final void reloadPhotos(BaseSelectPhotoActivity baseSelectPhotoActivity) {
        baseSelectPhotoActivity.page = 0;
        BuildersKt.launch(androidx.lifecycle.m0_2.m077(baseSelectPhotoActivity), IoExecutor.INSTANCE, null, new MultiTaskCoroutine(baseSelectPhotoActivity, null, 12), 2);
    }

    /**
     * Does nothing by default; subclasses override it to react to a chosen photo.
     */
    public void onPhotoSelected(String str, boolean z) {
    }

    /**
     * Builds the photo picker sheet for category i. Throws NullPointerException naming the view if
     * the layout lacks any required view.
     */
    public final void showSelectPhotoDialog(int i, ArrayList selectPhotoDataList) {
        SelectPhotoHandler selectPhotoHandler = new SelectPhotoHandler(this, 0);
        SelectPhotoHandler selectPhotoHandler2 = new SelectPhotoHandler(this, 1);
        SelectPhotoHandler selectPhotoHandler3 = new SelectPhotoHandler(this, 2);
        SelectPhotoHandler selectPhotoHandler4 = new SelectPhotoHandler(this, 3);
        SelectPhotoHandler selectPhotoHandler5 = new SelectPhotoHandler(this, 4);
        DispatchLambda dispatchLambda = new DispatchLambda(this, 6);
        c.j("select_photo_pop_show");
        final BaseBottomSheetDialog baseBottomSheetDialog = new BaseBottomSheetDialog(this, 0);
        Context context = baseBottomSheetDialog.getContext();
        // A theme without enableEdgeToEdge yields false. The TypedArray is recycled right after
        // this single read.
        TypedArray obtainStyledAttributes = context.getTheme().obtainStyledAttributes(new int[]{AttrRes.enableEdgeToEdge});
        baseBottomSheetDialog.edgeToEdgeEnabled = obtainStyledAttributes.getBoolean(0, false);
        obtainStyledAttributes.recycle();
        Window window = baseBottomSheetDialog.getWindow();
        // getWindow can return null, so the 0.8 dim is applied only when a window exists.
        if (window != null) {
            window.setDimAmount(0.8f);
        }
        View inflate = LayoutInflater.from(this).inflate(LayoutRes.dialog_select_photo, null, false);
        // i2 always holds the id last looked up, so the exception below names the exact view that
        // was missing.
        int i2 = ViewIds.photoGroup;
        Group group = (Group) ViewFinder.findChildViewById(i2, inflate);
        if (group != null) {
            i2 = ViewIds.photoRv;
            RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(i2, inflate);
            if (recyclerView != null) {
                i2 = ViewIds.photoTitle;
                if (((TextView) ViewFinder.findChildViewById(i2, inflate)) != null) {
                    i2 = ViewIds.styleReferenceExample;
                    View findRequiredView = ViewFinder.findChildViewById(i2, inflate);
                    if (findRequiredView != null) {
                        SeeAllListBinding bind = SeeAllListBinding.bind(findRequiredView);
                        i2 = ViewIds.title;
                        if (((TextView) ViewFinder.findChildViewById(i2, inflate)) != null) {
                            i2 = ViewIds.topRv;
                            RecyclerView recyclerView2 = (RecyclerView) ViewFinder.findChildViewById(i2, inflate);
                            if (recyclerView2 != null) {
                                final WorkLauncherProvider workLauncherProvider = new WorkLauncherProvider((LinearLayout) inflate, group, recyclerView, bind, recyclerView2, 3);
                                baseBottomSheetDialog.setContentView((LinearLayout) inflate);
                                baseBottomSheetDialog.setOnDismissListener(new AnalyticsDismissListener(0));
                                baseBottomSheetDialog.setOnShowListener(new DialogShowListener(baseBottomSheetDialog, 2));
                                ArrayList<SelectPhotoBean> arrayList = new ArrayList<>();
                                // Camera and gallery always come first, in that order. Options
                                // whose category equals i follow in entries order; for example,
                                // two matching entries give four options.
                                arrayList.add(new SelectPhotoBean(SelectPhotoOption.CAMERA, Integer.valueOf(SelectPhotoOption.CAMERA.iconRes), Integer.valueOf(SelectPhotoOption.CAMERA.titleRes), null, 8, null));
                                arrayList.add(new SelectPhotoBean(SelectPhotoOption.GALLERY, Integer.valueOf(SelectPhotoOption.GALLERY.iconRes), Integer.valueOf(SelectPhotoOption.GALLERY.titleRes), null, 8, null));
                                Iterable entries = SelectPhotoOption.entries;
                                ArrayList arrayList2 = new ArrayList();
                                for (Object option : entries) {
                                    SelectPhotoOption selectPhotoOption = (SelectPhotoOption) option;
                                    if (selectPhotoOption.category == i) {
                                        arrayList2.add(selectPhotoOption);
                                    }
                                }
                                Iterator it = arrayList2.iterator();
                                while (it.hasNext()) {
                                    SelectPhotoOption selectPhotoOption2 = (SelectPhotoOption) it.next();
                                    arrayList.add(new SelectPhotoBean(selectPhotoOption2, Integer.valueOf(selectPhotoOption2.iconRes), Integer.valueOf(selectPhotoOption2.titleRes), null, 8, null));
                                }
                                final SelectionState selectionState = new SelectionState();
                                // The sheet is not shown here. It is handed, with the options and
                                // all handlers, to UserPhotoLoader running on IoExecutor.
                                BuildersKt.launch(androidx.lifecycle.m0_2.m077(this), IoExecutor.INSTANCE, null, new UserPhotoLoader(selectionState, i, arrayList, workLauncherProvider, this, selectPhotoDataList, baseBottomSheetDialog, selectPhotoHandler, selectPhotoHandler2, selectPhotoHandler3, selectPhotoHandler5, this, dispatchLambda, selectPhotoHandler4, null), 2);
                                return;
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the required view lookups returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i2)));
    }

    @Override // android.app.Activity
    public final void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        // -1 is Activity.RESULT_OK; any other result code is ignored.
        if (i2 == -1) {
            try {
                // Request 101 reloads the list from page 0, and 102 processes the returned intent
                // in the background. Other request codes do nothing.
                if (i == 101) {
                    reloadPhotos(this);
                } else if (i != 102) {
                } else {
                    BuildersKt.launch(androidx.lifecycle.m0_2.m077(this), IoExecutor.INSTANCE, null, new androidx.lifecycle.a_2(intent, this, null, 24), 2);
                }
            } catch (Exception e) {
                // An exception thrown while starting the work is printed and not rethrown.
                e.printStackTrace();
            }
        }
    }
}

/*
 * Base activity that offers photo sources in a bottom sheet and reloads its photo list in the
 * background. showSelectPhotoDialog binds the sheet's views by hand and builds the source list:
 * camera, gallery, then the types of the requested category. It passes that list, the caller's
 * data list, the dialog and five FileCallback handlers to a UserPhotoLoader coroutine on the IO
 * dispatcher. Picking a reference example, reloadPhotos and a successful result for request 101
 * each launch the same MultiTaskCoroutine. page, photoPath and mode are written just before such a
 * launch.
 */
package app.ui.callbacks;

import ai.interior.design.home.renovation.app.model.SelectPhotoBean;
import app.binding.SeeAllListBinding;
import app.resources2.LayoutRes;
import app.resources2.ViewIds;
import app.task2.MultiTaskCoroutine;
import app.ui3.AnalyticsDismissListener;
import app.ui3.PhotoSource;
import app.ui3.SelectPhotoType;
import app.ui3.UserPhotoLoader;
import app.binding.SelectPhotoDialogBinding;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import views.ViewFinder;
import dialog.DialogShowListener;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.core.graphics.drawable.DrawableKt;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.facebook.appevents.c;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Ref;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Iterator;

public abstract class BaseSelectPhotoActivity<VB extends ViewBinding> extends BaseOverlayActivity<VB> {
    /**
     * Set to 0 by reloadPhotos and to the picked example's index by the dialog, in both cases just
     * before MultiTaskCoroutine is launched.
     */
    public int page;
    /**
     * Holds the file path of the last picked reference example; in this class it is written only
     * by the example callback in showSelectPhotoDialog.
     */
    public String photoPath = "";
    /**
     * Starts as DEMO and is set to DEMO again whenever an example is picked.
     */
    public PhotoSource mode = PhotoSource.DEMO;

    /**
     * Static and takes the activity as an argument. page is reset to 0 before the launch. The job
     * runs on the IO dispatcher in the activity's lifecycle scope, so it is cancelled when the
     * activity is destroyed.
     */
    public static final void reloadPhotos(BaseSelectPhotoActivity baseSelectPhotoActivity) {
        baseSelectPhotoActivity.page = 0;
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(baseSelectPhotoActivity), Dispatchers.getIO(), CoroutineStart.DEFAULT, new MultiTaskCoroutine(baseSelectPhotoActivity, null, 12));
    }

    /**
     * Writes the drawable as a JPEG to outputImage, then passes its path to callback, or null when
     * writing fails.
     */
    public final void bitmapToFile(Drawable drawable, File outputImage, Function1<Object, Unit> callback) {
        String path = null;
        // try-with-resources closes the stream on success and on failure; the file is written on
        // the calling thread before callback runs.
        try (FileOutputStream out = new FileOutputStream(outputImage)) {
            // Quality 100 is the highest JPEG quality; the bitmap is drawn at the drawable's
            // intrinsic width and height.
            DrawableKt.toBitmap(drawable, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), null).compress(Bitmap.CompressFormat.JPEG, 100, out);
            // Assigned only after compress returns, so an exception from any earlier step leaves
            // path null.
            path = outputImage.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs after both the success path and the catch path, so the caller receives exactly one
        // callback either way.
        callback.invoke(path);
    }

    /**
     * Does nothing here; a subclass may override it to react to a chosen path and flag.
     */
    public void onPhotoSelected(String str, boolean z) {
    }

    public final void showSelectPhotoDialog(int i, ArrayList selectPhotoDataList) {
        // The five handlers differ only in the action id given to FileCallback, 0 to 4; the order
        // in which they are passed to UserPhotoLoader below does not follow that numbering.
        FileCallback selectPhotoHandler = new FileCallback(this, 0);
        FileCallback selectPhotoHandler2 = new FileCallback(this, 1);
        FileCallback selectPhotoHandler3 = new FileCallback(this, 2);
        FileCallback selectPhotoHandler4 = new FileCallback(this, 3);
        FileCallback selectPhotoHandler5 = new FileCallback(this, 4);
        // A picked reference example: its index and file, used as the photo with no crop.
        Function2<Integer, String, Unit> dispatchLambda = (index, path) -> {
            mode = PhotoSource.DEMO;
            photoPath = path;
            page = index;
            // Unlike reloadPhotos, which resets page to 0, this keeps the picked index in page
            // before launching the same MultiTaskCoroutine.
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), Dispatchers.getIO(), CoroutineStart.DEFAULT, new MultiTaskCoroutine(this, null, 12));
            return Unit.INSTANCE;
        };
        c.j("select_photo_pop_show");
        // The dialog reads enableEdgeToEdge from its theme itself.
        final BottomSheetDialog baseBottomSheetDialog = new BottomSheetDialog(this, 0);
        Window window = baseBottomSheetDialog.getWindow();
        if (window != null) {
            // Dims what lies behind the sheet to 80 percent; skipped when the dialog has no
            // window.
            window.setDimAmount(0.8f);
        }
        View inflate = LayoutInflater.from(this).inflate(LayoutRes.dialog_select_photo, null, false);
        // i2 holds the id of the view currently being looked up, so the exception at the end names
        // the first required view that is missing.
        int i2 = ViewIds.photoGroup;
        Group group = (Group) ViewFinder.findChildViewById(i2, inflate);
        if (group != null) {
            i2 = ViewIds.photoRv;
            RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(i2, inflate);
            if (recyclerView != null) {
                i2 = ViewIds.photoTitle;
                // The title views are only checked for presence; they are not kept in the binding.
                if (((TextView) ViewFinder.findChildViewById(i2, inflate)) != null) {
                    i2 = ViewIds.styleReferenceExample;
                    View findRequiredView = ViewFinder.findChildViewById(i2, inflate);
                    if (findRequiredView != null) {
                        // The example section is an included layout, bound on its own with
                        // SeeAllListBinding before being placed in the dialog binding.
                        SeeAllListBinding bind = SeeAllListBinding.bind(findRequiredView);
                        i2 = ViewIds.title;
                        if (((TextView) ViewFinder.findChildViewById(i2, inflate)) != null) {
                            i2 = ViewIds.topRv;
                            RecyclerView recyclerView2 = (RecyclerView) ViewFinder.findChildViewById(i2, inflate);
                            if (recyclerView2 != null) {
                                final SelectPhotoDialogBinding workLauncherProvider = new SelectPhotoDialogBinding((LinearLayout) inflate, group, recyclerView, bind, recyclerView2);
                                baseBottomSheetDialog.setContentView((LinearLayout) inflate);
                                baseBottomSheetDialog.setOnDismissListener(new AnalyticsDismissListener(0));
                                baseBottomSheetDialog.setOnShowListener(new DialogShowListener(baseBottomSheetDialog, 2));
                                ArrayList<SelectPhotoBean> arrayList = new ArrayList<>();
                                // Camera and gallery lead the list whatever category is asked for.
                                arrayList.add(new SelectPhotoBean(SelectPhotoType.CAMERA, Integer.valueOf(SelectPhotoType.CAMERA.iconRes), Integer.valueOf(SelectPhotoType.CAMERA.titleRes), null));
                                arrayList.add(new SelectPhotoBean(SelectPhotoType.GALLERY, Integer.valueOf(SelectPhotoType.GALLERY.iconRes), Integer.valueOf(SelectPhotoType.GALLERY.titleRes), null));
                                Iterable entries = SelectPhotoType.getEntries();
                                ArrayList arrayList2 = new ArrayList();
                                for (Object option : entries) {
                                    SelectPhotoType selectPhotoOption = (SelectPhotoType) option;
                                    // Keeps only the types whose category equals i, in getEntries
                                    // order; when none match, the list holds just camera and
                                    // gallery.
                                    if (selectPhotoOption.category == i) {
                                        arrayList2.add(selectPhotoOption);
                                    }
                                }
                                Iterator it = arrayList2.iterator();
                                while (it.hasNext()) {
                                    SelectPhotoType selectPhotoOption2 = (SelectPhotoType) it.next();
                                    arrayList.add(new SelectPhotoBean(selectPhotoOption2, Integer.valueOf(selectPhotoOption2.iconRes), Integer.valueOf(selectPhotoOption2.titleRes), null));
                                }
                                // Starts false; being a Ref, the same flag object is visible to
                                // the loader coroutine, which may set it.
                                final Ref.BooleanRef selectionState = new Ref.BooleanRef();
                                // Mind the argument order: the fifth FileCallback comes before
                                // this and dispatchLambda, the fourth comes after them, and the
                                // activity is passed twice.
                                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), Dispatchers.getIO(), CoroutineStart.DEFAULT, new UserPhotoLoader(selectionState, i, arrayList, workLauncherProvider, this, selectPhotoDataList, baseBottomSheetDialog, selectPhotoHandler, selectPhotoHandler2, selectPhotoHandler3, selectPhotoHandler5, this, dispatchLambda, selectPhotoHandler4, null));
                                return;
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a required view is absent; getResourceName turns the id left in i2
        // into its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i2)));
    }

    @Override // android.app.Activity
    public final void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        // -1 is Activity.RESULT_OK; cancelled or failed results are ignored.
        if (i2 == -1) {
            try {
                // Request 101 reloads from page 0, 102 hands the returned intent to a coroutine on
                // the IO dispatcher, and any other request code does nothing.
                if (i == 101) {
                    reloadPhotos(this);
                } else if (i != 102) {
                } else {
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), Dispatchers.getIO(), CoroutineStart.DEFAULT, new androidx.lifecycle.a_2(intent, this, null, 24));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}

package app.ui.callbacks;

import ai.interior.design.home.renovation.app.ui.activity.SplashActivity;
import ai.interior.design.home.renovation.app.ui.activity.StyleTransferActivity;
import ai.interior.design.home.renovation.app.ui.chat.TextRecognizeActivity;
import ai.interior.design.home.renovation.app.ui.customview.EditPromptAndColorLayout;
import ai.interior.design.home.renovation.app.ui.customview.NormalToolbarLayout;

import com.google.android.gms.internal.mlkit_language_id_common.zzhy;
import com.google.android.gms.internal.mlkit_language_id_common.zzhz;
import com.google.android.gms.internal.mlkit_language_id_common.zziu;
import com.google.android.gms.internal.mlkit_language_id_common.zzli;
import com.google.android.gms.internal.mlkit_language_id_common.zzll;
import com.tencent.mmkv.MMKV;

import app.analytics.DialogHelper;
import app.assistant.ChatItemViewHolder;
import app.feedback.FeedbackDefaults;
import app.feedback.FeedbackLocals;
import app.model.layout.Declaration;
import app.scheduler.DefaultScheduler;
import app.scheduler.IoExecutor;
import app.ui.adapter.ColorAdapter;
import app.ui2.DeclarationArrays;
import app.ui2.DeclarationSource;
import kotlin.Unit;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;
import kotlin.jvm.functions.Function0;
import idoptions.IdentifierOptions;
import languageid.LanguageIdComponent;
import languageid.LanguageIdentifier;
import languageid.LanguageIdentifierClient;
import locals.DynamicLocal;
import locals.StaticLocal;
import mlcomponents.ComponentRegistry;
import mlcomponents.ExecutorHolder;
import providers.LocalsHolder;
import providers.LocalsRegistry;
import state.snapshot.SnapshotState;
import styles.StyleLocals;
import theme.ColorPalette;

import java.util.ArrayList;
import java.util.Collection;
import java.util.concurrent.Executor;

import okhttp3.OkHttpClient;

/**
 * Runs one of many unrelated tasks chosen by a fixed action code. Cases that break fall through to
 * return Unit.INSTANCE, and the other cases return their own value.
 */
public final class MultiActionSupplier implements Function0 {
    public final int action;

    /**
     * The source argument is ignored, so this constructor always selects action 22, the
     * declaration array.
     */
    public MultiActionSupplier(DeclarationSource source) {
        this.action = 22;
    }

    public MultiActionSupplier(int action) {
        this.action = action;
    }

    @Override
    public final Object invoke() {
        switch (this.action) {
            // Codes 0–4 and 12 only log a named event and then return Unit. Keep each event name
            // exactly as it is, so the logged name stays the same.
            case 0: {
                int exteriorGuidePageShow2 = SplashActivity.INITIAL_STEP;
                com.facebook.appevents.c.j("exterior_guide_page_show");
                break;
            }
            case 1: {
                int exteriorGuideContinueClick2 = SplashActivity.INITIAL_STEP;
                com.facebook.appevents.c.j("exterior_guide_continue_click");
                break;
            }
            case 2: {
                int xmasGuidePageShow2 = SplashActivity.INITIAL_STEP;
                com.facebook.appevents.c.j("guide_christmas1_ddl_page_show");
                break;
            }
            case 3: {
                int xmasGuidePageClick2 = SplashActivity.INITIAL_STEP;
                com.facebook.appevents.c.j("guide_christmas1_ddl_page_click");
                break;
            }
            case 4: {
                int xmasAgainGuidePageShown2 = SplashActivity.INITIAL_STEP;
                com.facebook.appevents.c.j("guide_christmas2_ddl_page_show");
                break;
            }
            case 5: {
                int defaultIndex = StyleTransferActivity.DEFAULT_INDEX;
                DialogHelper.setStorageSettingOpened(true);
                break;
            }
            case 6: {
                // A new empty mutable list is made on each call, so callers never share one.
                return new ArrayList();
            }
            case 7: {
                return BuildersKt.create();
            }
            case 8: {
                // Codes 8, 9, 17 and 24 read a static local and discard it, then return null.
                StaticLocal value = LocalsHolder.current;
                return null;
            }
            case 9: {
                StaticLocal value2 = LocalsRegistry.current;
                return null;
            }
            case 10: {
                return new OkHttpClient();
            }
            case 11: {
                break;
            }
            case 12: {
                com.facebook.appevents.c.j("assistant_image_upload_success");
                break;
            }
            case 13: {
                int defaultIndex = ChatItemViewHolder.DEFAULT_INDEX;
                break;
            }
            case 14: {
                int defaultIndex = TextRecognizeActivity.DEFAULT_INDEX;
                // Codes 14–16 differ only in the recognizer options passed to the same wrapping
                // call.
                return com.bumptech.glide.n04c.m088(new ocrbase.RecognizerOptions());
            }
            case 15: {
                int defaultIndex = TextRecognizeActivity.DEFAULT_INDEX;
                return com.bumptech.glide.n04c.m088(new ocrextended.RecognizerOptions());
            }
            case 16: {
                int defaultIndex = TextRecognizeActivity.DEFAULT_INDEX;
                return com.bumptech.glide.n04c.m088(ocrcompact.RecognizerOptions.DEFAULT);
            }
            case 17: {
                DynamicLocal value3 = StyleLocals.current;
                return null;
            }
            case 18: {
                int defaultIndex = EditPromptAndColorLayout.DEFAULT_INDEX;
                return new ColorAdapter();
            }
            case 19: {
                int defaultIndex = NormalToolbarLayout.DEFAULT_INDEX;
                break;
            }
            case 20: {
                return new ColorAdapter();
            }
            case 21: {
                // Writes true under "pref_should_open_notice_setting" in the MMKV store, then
                // returns Unit.
                MMKV.defaultMMKV().encode("pref_should_open_notice_setting", true);
                break;
            }
            case 22: {
                // An empty collection is mapped to null, and then to the shared
                // DeclarationArrays.EMPTY instead of a new zero-length array. This list starts
                // with no elements, so EMPTY is what comes back.
                Collection declarations = new ArrayList(0);
                Collection collection = declarations;
                if (collection.isEmpty()) {
                    collection = null;
                }
                Declaration[] array = collection != null ? (Declaration[]) collection.toArray(new Declaration[0]) : null;
                if (array == null) {
                    return DeclarationArrays.EMPTY;
                }
                return array;
            }
            case 23: {
                DefaultScheduler defaultScheduler = Dispatchers.DEFAULT;
                return IoExecutor.instance;
            }
            case 24: {
                DynamicLocal value4 = FeedbackLocals.current;
                return null;
            }
            case 25: {
                return FeedbackDefaults.VALUE;
            }
            case 26: {
                LanguageIdComponent component = (LanguageIdComponent) ComponentRegistry.getInstance().get(LanguageIdComponent.class);
                LanguageIdentifierClient languageIdentifierClient = component.client;
                // This writes the options on the component's shared client before the identifier
                // is built. Every identifier made from this component therefore uses
                // IdentifierOptions.DEFAULT.
                languageIdentifierClient.options = IdentifierOptions.DEFAULT;
                zzli logger = component.logger;
                ExecutorHolder executors = component.executors;
                LanguageIdentifier identifier = new LanguageIdentifier(languageIdentifierClient, logger, (Executor) executors.executor.get());
                // log the creation event of the on-device identifier
                zzhz event = new zzhz();
                event.zzc(identifier.eventInfo);
                zziu options = new zziu();
                options.zzf(LanguageIdentifier.buildOptions());
                event.zze(options.zzi());
                // The creation event is logged before the instance is counted and returned.
                logger.zzc(zzll.zzg(event, 1), zzhy.ON_DEVICE_LANGUAGE_IDENTIFICATION_CREATE);
                ((LanguageIdentifierClient) identifier.clientRef.get()).instanceCount.incrementAndGet();
                return identifier;
            }
            case 27: {
                SnapshotState value5 = new SnapshotState(new okio.internal.n01z(22));
                // initialize() runs before the state leaves this method.
                value5.initialize();
                return value5;
            }
            case 28: {
                // 27 zero colour values followed by a trailing -1. The argument count must match
                // create's parameter list.
                return ColorPalette.create(0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L,
                        0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L,
                        0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, -1);
            }
            default: {
                // Any code above 28 lands here and returns Boolean.TRUE. The palette read is
                // discarded.
                StaticLocal value6 = ColorPalette.current;
                return Boolean.TRUE;
            }
        }
        // Only reached by codes 0–5, 11, 12, 13, 19 and 21.
        return Unit.INSTANCE;
    }
}

/*
 * Returns the value behind each action code of a MultiActionSupplier. invokeUnbuilt switches on
 * the supplier's action field. fromDeclarationSource makes a supplier fixed to action 22, so
 * invoking it lands in the declaration-array branch. Branches 8, 9, 17 and 24 read one static
 * local and return null. Branches 14 to 16 wrap text-recognizer options through n04c.m088, 26
 * builds and logs a language identifier, and 27 and 28 build a snapshot state and a palette. Any
 * code without its own case yields Boolean.TRUE. Branch 26 also changes the client it reaches
 * through ComponentRegistry: its options and its instance count.
 */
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
 * Codes of MultiActionSupplier that nothing in the program builds and that need classes the tree
 * lacks (ML Kit's language identifier and text-recognizer options, Compose locals, snapshot state and
 * palette, a declaration array of another version); they stay out of the build (README, "Files
 * that stay out of the build").
 */
final class MultiActionSupplierUnbuilt {
    /**
     * Stood in MultiActionSupplier as a constructor: the source argument is ignored, so it always
     * selects action 22, the declaration array.
     */
    static MultiActionSupplier fromDeclarationSource(DeclarationSource source) {
        return new MultiActionSupplier(22);
    }

    static Object invokeUnbuilt(MultiActionSupplier supplier) {
        switch (supplier.action) {
            case 7: {
                return BuildersKt.create();
            }
            case 8: {
                StaticLocal value = LocalsHolder.current;
                return null;
            }
            case 9: {
                StaticLocal value2 = LocalsRegistry.current;
                return null;
            }
            case 14: {
                // Cases 14, 15 and 16 differ only in the options handed to n04c.m088: 14 and 15
                // pass a new options object on each call, while 16 passes the shared DEFAULT
                // instance.
                int defaultIndex = TextRecognizeActivity.DEFAULT_INDEX;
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
            case 22: {
                // Trace: the list starts with capacity 0 and nothing is added, so isEmpty is true,
                // collection becomes null, array stays null and DeclarationArrays.EMPTY is
                // returned. Had the collection held two declarations, toArray would have copied
                // them into a new two-element array instead.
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
            case 24: {
                DynamicLocal value4 = FeedbackLocals.current;
                return null;
            }
            case 25: {
                return FeedbackDefaults.VALUE;
            }
            case 26: {
                // The component is looked up by its class in ComponentRegistry's single instance;
                // its client, logger and executor holder all feed the identifier built below.
                LanguageIdComponent component = (LanguageIdComponent) ComponentRegistry.getInstance().get(LanguageIdComponent.class);
                LanguageIdentifierClient languageIdentifierClient = component.client;
                // The options are set on the client before the identifier is constructed over it,
                // so the identifier starts from a client already holding
                // IdentifierOptions.DEFAULT.
                languageIdentifierClient.options = IdentifierOptions.DEFAULT;
                zzli logger = component.logger;
                ExecutorHolder executors = component.executors;
                LanguageIdentifier identifier = new LanguageIdentifier(languageIdentifierClient, logger, (Executor) executors.executor.get());
                // log the creation event of the on-device identifier
                zzhz event = new zzhz();
                // The creation event carries the new identifier's event info plus options from
                // LanguageIdentifier.buildOptions. It goes to the component's logger under the
                // on-device identification create kind.
                event.zzc(identifier.eventInfo);
                zziu options = new zziu();
                options.zzf(LanguageIdentifier.buildOptions());
                event.zze(options.zzi());
                logger.zzc(zzll.zzg(event, 1), zzhy.ON_DEVICE_LANGUAGE_IDENTIFICATION_CREATE);
                ((LanguageIdentifierClient) identifier.clientRef.get()).instanceCount.incrementAndGet();
                return identifier;
            }
            case 27: {
                SnapshotState value5 = new SnapshotState(new okio.internal.n01z(22));
                // initialize runs before the state is returned, so the caller gets a state on
                // which it has already run.
                value5.initialize();
                return value5;
            }
            case 28: {
                return ColorPalette.create(0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L,
                        0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L,
                        0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, -1);
            }
            // Any action without its own case, for example 0 or 23, reads ColorPalette.current and
            // yields Boolean.TRUE rather than null.
            default: {
                StaticLocal value6 = ColorPalette.current;
                return Boolean.TRUE;
            }
        }
    }
}

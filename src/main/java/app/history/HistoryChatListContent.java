/*
 * Draws one row of the chat history list. m011 takes a scope object, a row index, the f_2 composer
 * and a bit mask, fills in the mask bits for the first two when the caller left them unset, and
 * then either draws the row or calls H. A Category model becomes a text item showing its date in
 * labelStyle. A Chat model becomes a ChatHistoryItem whose selection flag comes from
 * selectionModeState and whose fourth argument is a ChatStateUpdater kept in the composer. Any
 * other model type throws.
 */
package app.history;

import ai.interior.design.home.renovation.app.model.HistoryChatModel;

import androidx.fragment.app.x_2;

import kotlin.Unit;

import java.util.List;

import n2.d_2;

import kotlin.jvm.functions.Function1;
import function.n07t;

import typography.TypographyDefaults;

import w1.i1_2;

import z1.b2_2;
import z1.b_2;
import z1.f_2;
import z1.k0_2;

public final class HistoryChatListContent implements n07t {

    public final k0_2 renameState;
    public final k0_2 selectedChatState;
    public final List models;
    public final b2_2 selectionModeState;
    public final Function1 onSelect;
    public final Function1 onDelete;

    public HistoryChatListContent(List models, Function1 onSelect, Function1 onDelete, b2_2 selectionMode, k0_2 renamingItem, k0_2 selectedItem) {
        this.models = models;
        this.onSelect = onSelect;
        this.onDelete = onDelete;
        this.selectionModeState = selectionMode;
        this.renameState = renamingItem;
        this.selectedChatState = selectedItem;
    }

    @Override
    public final Object m011(Object obj, Object obj2, Object obj3, Object obj4) {
        int i;
        int intValue = ((Number) obj4).intValue();
        int index = ((Number) obj2).intValue();
        e1.n03x nVar = (e1.n03x) obj;
        f_2 composer = (f_2) obj3;
        // When mask 6 is empty, 4 is added if composer.m066(nVar) is true and 2 otherwise, so the
        // following checks see one of the two bits set.
        if ((intValue & 6) == 0) {
            if (composer.m066(nVar)) {
                i = 4;
            } else {
                i = 2;
            }
            intValue |= i;
        }
        // The index works the same way under mask 48: 32 if composer.m044(index) is true, else 16.
        if ((intValue & 48) == 0) {
            if (composer.m044(index)) {
                i = 32;
            } else {
                i = 16;
            }
            intValue |= i;
        }
        // The second argument is false only when bits 128, 16 and 2 are set and bit 1 is clear;
        // for example, a mask of 146 gives 146 & 147 = 146, so the test is false, while 147 makes
        // it true.
        if (composer.E(intValue & 1, (intValue & 147) != 146)) {
            // models.get throws for an index outside the list, so callers must pass a valid row
            // index.
            HistoryChatModel model = (HistoryChatModel) models.get(index);
            composer.M(645149950);
            if (model instanceof HistoryChatModel.Category) {
                composer.M(645202773);
                i1_2.m022(((HistoryChatModel.Category) model).getDate(), c1.n03x.a(d_2.m011, 20, 0.0f, 13), ((w1.n09h) composer.m100(w1.n10j.m011)).q, 0L, 0L, 0L, 0, false, 0, 0, TypographyDefaults.labelStyle, composer, 48, 12582912, 131064);
                composer.f(false);
            } else if (model instanceof HistoryChatModel.Chat) {
                composer.M(645525979);
                HistoryChatModel.Chat chat = (HistoryChatModel.Chat) model;
                // The flag comes from the shared selectionModeState, so every Chat row gets the
                // same value regardless of which chat it shows.
                boolean selected = ((Boolean) this.selectionModeState.getValue()).booleanValue();
                Function1 selectCallback = this.onSelect;
                // B returns b_2.m011 while nothing is stored, so the ChatStateUpdater is built and
                // saved with W only on the first pass, and later passes reuse the same instance.
                Object rememberedValue0 = composer.B();
                if (rememberedValue0 == b_2.m011) {
                    rememberedValue0 = new ChatStateUpdater(this.renameState, this.selectedChatState);
                    composer.W(rememberedValue0);
                }
                ChatHistoryComposeKt.ChatHistoryItem(selected, chat, selectCallback, (Function1) rememberedValue0, this.onDelete, composer, 3072, 0);
                composer.f(false);
            } else {
                // Each branch opens a group with M and closes it with f(false); this branch closes
                // its group before throwing.
                composer.M(436453285);
                composer.f(false);
                throw new x_2();
            }
            composer.f(false);
        } else {
            // Taken when E returns false; no row content is emitted.
            composer.H();
        }
        return Unit.INSTANCE;
    }
}

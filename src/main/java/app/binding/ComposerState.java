/*
 * Keeps either the views of one of two screen layouts or the queues that drive remember, forget
 * and abandon callbacks, depending on which constructor built it. In dispatcher use, attach first
 * clears the queues and installs the abandon set and error context. recordWrite then sorts each
 * departing holder into a cancelled remember or a queued forget. dispatchRememberObservers sends
 * forgets in reverse order, then remembers in order, and abandonPending calls onAbandoned for
 * whatever is still in the set. Side effects queue on their own and run through
 * dispatchSideEffects. Every instance method except getRoot casts the fields to the dispatcher's
 * types.
 */
package app.binding;

import ai.interior.design.home.renovation.app.ui.customview.BrushLayout;
import ai.interior.design.home.renovation.app.ui.customview.BrushMagnifierView;
import ai.interior.design.home.renovation.app.ui.customview.BrushPointView;
import ai.interior.design.home.renovation.app.ui.customview.EditTextWithScrollView;

import android.os.Trace;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.slider.Slider;

import compose.NodeLifecycleCallback;
import compose.RememberObserver;
import compose.RememberObserverHolder;

import kotlin.jvm.functions.Function0;

import java.util.Iterator;
import java.util.Set;

import lists.MutableObjectList;
import runtime.NestedObserverList;
import scatter.MutableScatterSet;
import scatter.ScatterSets;
import text.TaggedLambda;
import tooling.TraceContext;
import androidx.viewbinding.ViewBinding;

/**
 * Kinds 0 and 1 are view bindings; kind 2 dispatches remember, forget and abandon events.
 * The binding kinds keep their views in the same slots the dispatcher uses for its state.
 */
public final class ComposerState implements ViewBinding {

    /**
     * Set to 0 and 1 by the two view constructors and to 2 by the no-argument constructor; only
     * getRoot switches on it.
     */
    public final int kind;

    /**
     * Kind 2: the holders whose observers get onRemembered, in insertion order. Kinds 0 and 1: a
     * plain View.
     */
    public final Object remembering;

    /**
     * Kind 2: if a holder is in this set, recordWrite pulls it back out of the remember lists and
     * marks its observer for abandoning instead of queuing a forget.
     */
    public Object rememberSet;

    /**
     * The list recordWrite tries first when withdrawing a holder; it starts as, and reset makes it
     * again, the same object as remembering.
     */
    public Object currentRememberingList;

    /**
     * Kind 2: holders and node callbacks queued by recordWrite and walked from the end by
     * dispatchRememberObservers.
     */
    public final Object leaving;

    /**
     * Kind 2: Function0 blocks run in insertion order by dispatchSideEffects.
     */
    public final Object sideEffects;

    /**
     * Kind 2: the observers still owed onAbandoned, or null until attach;
     * dispatchRememberObservers does nothing while it is null. Kinds 0 and 1 keep the root layout
     * here.
     */
    public Object abandoning;

    /**
     * Kind 2: when non-null, a failing callback's throwable and instance are passed along with it
     * before the throwable is rethrown.
     */
    public Object traceContext;

    public Object pendingPlaceholders;

    public Object nestedLists;

    /**
     * Kind 2: recordWrite never adds a holder in this set to leaving; dispatchRememberObservers
     * drops the set once dispatch starts.
     */
    public Object pausedSet;

    /**
     * Kind 2: node callbacks found in this set get onRelease instead of onDeactivate.
     */
    public Object releasing;

    /**
     * Stores each view in a shared field slot, with the root in abandoning so getRoot can find it.
     */
    public ComposerState(ConstraintLayout rootView, View view, ImageView imageView, EditTextWithScrollView editText,
            RecyclerView recyclerView, ConstraintLayout contentLayout, TextView firstText, TextView secondText,
            TextView thirdText, TextView fourthText, TextView fifthText) {
        kind = 0;
        abandoning = rootView;
        remembering = view;
        rememberSet = imageView;
        currentRememberingList = editText;
        leaving = recyclerView;
        traceContext = contentLayout;
        sideEffects = firstText;
        releasing = secondText;
        pendingPlaceholders = thirdText;
        nestedLists = fourthText;
        pausedSet = fifthText;
    }

    /**
     * Returns whether the holder is found in any nested observer list reachable from the given list.
     */
    public static final boolean containsInvalidation(RememberObserverHolder holder, MutableObjectList list) {
        // Only holders that wrap a NestedObserverList are examined: their list is checked directly
        // and then recursively, so the search is depth-first and stops at the first hit. An empty
        // list gives false. Example: with list [A, N] where N wraps [B], a search for B skips A,
        // finds B in N's list and returns true.
        Object[] content = list.content;
        int size = list.size;
        for (int i = 0; i < size; i++) {
            // Every element is cast to RememberObserverHolder, so the list may hold nothing else.
            RememberObserver observer = ((RememberObserverHolder) content[i]).wrapped;
            if (observer instanceof NestedObserverList) {
                MutableObjectList nested = ((NestedObserverList) observer).observers;
                if (nested.contains(holder) || containsInvalidation(holder, nested)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public View getRoot() {
        // Both binding kinds store their root layout in abandoning, so each branch returns it.
        switch (kind) {
            case 0:
                return (ConstraintLayout) abandoning;
            default:
                return (ConstraintLayout) abandoning;
        }
    }

    /**
     * Empties the kind-2 queues in place, since remembering, leaving and sideEffects are final. It
     * also nulls abandoning and traceContext, which attach then sets again.
     */
    public void reset() {
        abandoning = null;
        traceContext = null;
        MutableObjectList remembering = (MutableObjectList) this.remembering;
        remembering.clear();
        ((MutableScatterSet) rememberSet).clear();
        // Points recordWrite's first-tried list back at remembering.
        currentRememberingList = remembering;
        ((MutableObjectList) leaving).clear();
        ((MutableObjectList) sideEffects).clear();
        releasing = null;
        pendingPlaceholders = null;
        nestedLists = null;
    }

    public void abandonPending() {
        // With a null set (before attach) or an empty one, the method returns without opening a
        // trace section.
        Set pendingSet = (Set) abandoning;
        if (pendingSet == null || pendingSet.isEmpty()) {
            return;
        }
        Trace.beginSection("Compose:abandons");
        try {
            Iterator pendingIterator = pendingSet.iterator();
            while (pendingIterator.hasNext()) {
                RememberObserver observer = (RememberObserver) pendingIterator.next();
                // Each observer leaves the set before its callback runs. If onAbandoned throws,
                // that observer is not called again and the ones not yet reached stay in the set.
                pendingIterator.remove();
                observer.onAbandoned();
            }
        } finally {
            // endSection is in finally, so the trace section closes even when a callback throws.
            Trace.endSection();
        }
    }

    /**
     * Runs all of the recorded side effects and clears them.
     */
    public void dispatchSideEffects() {
        MutableObjectList sideEffectList = (MutableObjectList) this.sideEffects;
        if (sideEffectList.size != 0) {
            Trace.beginSection("Compose:sideeffects");
            try {
                Object[] content = sideEffectList.content;
                int size = sideEffectList.size;
                for (int i = 0; i < size; i++) {
                    ((Function0) content[i]).invoke();
                }
                // Clearing comes after the loop, so if a block throws, every block stays in the
                // list, including those that already ran.
                sideEffectList.clear();
            } finally {
                Trace.endSection();
            }
        }
    }

    /**
     * Withdraws a holder. If it is in rememberSet, its pending remember is cancelled and its
     * observer goes into the abandon set. Otherwise it is queued in leaving for a forget, unless
     * pausedSet holds it.
     */
    public void recordWrite(RememberObserverHolder holder) {
        MutableObjectList remembering = (MutableObjectList) this.remembering;
        if (((MutableScatterSet) rememberSet).contains(holder)) {
            ((MutableScatterSet) rememberSet).remove(holder);
            // Short-circuit order: currentRememberingList is tried first, then remembering only if
            // that fails, then the nested search only if both fail.
            if (!((MutableObjectList) currentRememberingList).remove(holder) && !remembering.remove(holder)) {
                containsInvalidation(holder, remembering);
            }
            // Before attach the abandon set is null, and the observer is not recorded anywhere.
            Set pending = (Set) abandoning;
            if (pending != null) {
                pending.add(holder.wrapped);
            }
        } else {
            MutableScatterSet paused = (MutableScatterSet) this.pausedSet;
            if (paused == null || !paused.contains(holder)) {
                ((MutableObjectList) leaving).add(holder);
            }
        }
    }

    /**
     * reset must run first because it nulls the two fields assigned below.
     */
    public void attach(Set set, TraceContext traceContext) {
        reset();
        abandoning = set;
        this.traceContext = traceContext;
    }

    /**
     * Needs attach: with a null abandon set nothing is sent. Forgets go out before remembers, and
     * each observer is taken out of the abandon set before its callback. abandonPending therefore
     * reaches only observers that got neither call.
     */
    public void dispatchRememberObservers() {
        MutableObjectList remembered = (MutableObjectList) this.remembering;
        MutableObjectList forgotten = (MutableObjectList) this.leaving;
        Set pending = (Set) abandoning;
        if (pending != null) {
            // Any paused set is discarded once dispatch begins.
            pausedSet = null;
            if (forgotten.size != 0) {
                Trace.beginSection("Compose:onForgotten");
                try {
                    MutableScatterSet releasingSet = (MutableScatterSet) this.releasing;
                    // Reverse order: the holder queued last is forgotten first. With leaving [A,
                    // B, C], the calls run C, B, A.
                    for (int i = forgotten.size - 1; i >= 0; i--) {
                        Object instance = forgotten.content[i];
                        try {
                            if (instance instanceof RememberObserverHolder) {
                                RememberObserver observer = ((RememberObserverHolder) instance).wrapped;
                                pending.remove(observer);
                                observer.onForgotten();
                            }
                            // One entry can be both a holder and a node callback; the two checks
                            // are independent, so it can get both calls.
                            if (instance instanceof NodeLifecycleCallback) {
                                if (releasingSet != null && releasingSet.contains(instance)) {
                                    ((NodeLifecycleCallback) instance).onRelease();
                                } else {
                                    ((NodeLifecycleCallback) instance).onDeactivate();
                                }
                            }
                        } catch (Throwable th) {
                            // The context is read at failure time; when none is set, the throwable
                            // is still rethrown unchanged.
                            TraceContext errorContext = (TraceContext) this.traceContext;
                            if (errorContext != null) {
                                com.bumptech.glide.n06f.m(th, new TaggedLambda(9, errorContext, instance));
                            }
                            throw th;
                        }
                    }
                } finally {
                    Trace.endSection();
                }
            }
            if (remembered.size != 0) {
                Trace.beginSection("Compose:onRemembered");
                try {
                    // The abandon set is read again after the forget callbacks; if it is null, no
                    // onRemembered is sent.
                    Set currentPending = (Set) abandoning;
                    if (currentPending != null) {
                        Object[] content = remembered.content;
                        int size = remembered.size;
                        int i = 0;
                        // i advances only after onRemembered returns; a failure leaves through the
                        // rethrow.
                        while (i < size) {
                            RememberObserverHolder holder = (RememberObserverHolder) content[i];
                            RememberObserver observer = holder.wrapped;
                            currentPending.remove(observer);
                            try {
                                observer.onRemembered();
                                i++;
                            } catch (Throwable th) {
                                TraceContext errorContext = (TraceContext) this.traceContext;
                                if (errorContext != null) {
                                    com.bumptech.glide.n06f.m(th, new TaggedLambda(9, errorContext, holder));
                                }
                                throw th;
                            }
                        }
                    }
                } finally {
                    Trace.endSection();
                }
            }
        }
    }

    public ComposerState() {
        kind = 2;
        // Each list starts with room for 16 entries, and currentRememberingList starts as the same
        // list as remembering.
        remembering = new MutableObjectList(new RememberObserverHolder[16]);
        MutableScatterSet emptySet = ScatterSets.EMPTY_SET;
        rememberSet = new MutableScatterSet();
        currentRememberingList = remembering;
        leaving = new MutableObjectList(new Object[16]);
        sideEffects = new MutableObjectList(new Function0[16]);
    }

    /**
     * Stores the brush-screen views in the shared slots, with the root in abandoning for getRoot.
     */
    public ComposerState(ConstraintLayout rootView, View view, BrushLayout brushLayout, BrushPointView brushPointView,
            View secondView, ImageView firstImage, ImageView secondImage, GifTipBinding gifTip, FrameLayout frame,
            BrushMagnifierView magnifier, Slider slider, TextView firstText, TextView secondText) {
        kind = 1;
        abandoning = rootView;
        remembering = view;
        traceContext = brushLayout;
        currentRememberingList = secondView;
        rememberSet = firstImage;
        leaving = secondImage;
        pendingPlaceholders = gifTip;
        nestedLists = frame;
        pausedSet = slider;
        sideEffects = firstText;
        releasing = secondText;
    }
}

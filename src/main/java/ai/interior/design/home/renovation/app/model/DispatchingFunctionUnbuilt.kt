/*
 * Picks a body for a DispatchingFunction by its kind and runs it with the single argument p0,
 * after casting the stored key, value, owner and extra to that kind's types. Kind 0 passes all
 * five to HistoryItemDao_Impl's update by original file path. Kind 1 keeps a key set and a count
 * in the store p0. Kind 2 wires a callback once a check passes. Kind 5 and the else branch follow
 * a float state from call to call and stop the run when a step is not fully taken.
 */
package ai.interior.design.home.renovation.app.model

import d4.k_2
import d4.l_2
import e0.ResultHandler
import app.lambda.e_2
import fk.n09h
import app.chat.tasks.g0_2
import app.chat.tasks.n_2
import app.chat.tasks.p0_2
import ia.n01z
import kotlin.jvm.internal.Ref
import z0.n10j
import z0.q0_2
import z0.r1_2
import z0.t1_2
import z1.w_2

// Kinds of DispatchingFunction that the program never builds, merged in with the colour pickers'
// confirm (kinds 3 and 4, in the hub): HistoryItemDao_Impl's update lambda (the built DAO runs
// that statement inline), a dated count store, text-input session and Compose scroll lambdas on
// classes the tree lacks. They stay out of the build (README).
internal fun DispatchingFunction(owner: n09h, key: String, value: String, extra: o6.n05v) = DispatchingFunction(key, value, owner, extra, 1)

/**
 * A value of the wrong type for the kind throws ClassCastException at its cast. Kind 1 returns
 * null, kind 2 returns n_2(), and kinds 5 and above return Unit.
 */
internal fun DispatchingFunction.invokeUnbuilt(p0: Any?): Any? = when (kind) {
    0 -> {
      val key = key as String
      val value = value as String
      val owner = owner as String
      val extra = extra as String
      p0 as n01z
      HistoryItemDao_Impl.runUpdateHistoryItemByOriginalFilePath(key, value, owner, extra, p0)
    }
    1 -> {
      val owner = owner as n09h
      val key = key as String
      val value = value as String
      val extra = extra as o6.n05v
      p0 as o6.n02z
      val dateKey = n09h.m044
      // When key already matches the string stored under dateKey, the set under extra gains key
      // only if a stored entry differs from value; that update holds a lock on owner.
      if ((vi.n08g.h(p0, dateKey, "") as String) == key) {
        val stored = owner.m055(p0, key)
        if (stored != null && stored.m011 != value) {
          synchronized(owner) {
            owner.m088(p0, key)
            val set = HashSet<String>(vi.n08g.h(p0, extra, HashSet<String>()) as Collection<String>)
            set.add(key)
            p0.m055(extra, set)
          }
        }
      } else {
        val countKey = n09h.m033
        val count = vi.n08g.h(p0, countKey, 0L) as Long
        // With a stored count of 29, count + 1 is 30, so owner.m011(p0) replaces the count before
        // the increment. A count of 5 is stored as 6.
        val newCount = if (count + 1L == 30L) owner.m011(p0) else count
        val set = HashSet<String>(vi.n08g.h(p0, extra, HashSet<String>()) as Collection<String>)
        set.add(key)
        p0.m055(extra, set)
        p0.m055(countKey, newCount + 1L)
        p0.m055(dateKey, key)
      }
      null
    }
    2 -> {
      val key = key as g0_2
      val value = value as l_2
      val owner = owner as k_2
      val extra = extra as d4.a_2
      p0 as w_2
      if (key.m022()) {
        // The holder is filled only after the callback is built, so the callback reaches the entry
        // through this shared reference.
        val holder = Ref.ObjectRef<d4.q_2>()
        val callback = e_2(key.m044, key.l, holder, 2)
        val target = value.m011
        target.m077(owner, extra, callback, key.m)
        val entry = d4.q_2(value, target)
        value.m022.set(entry)
        holder.element = entry
        key.m055 = entry
      }
      n_2()
    }
    5 -> {
      val key = key as Ref.FloatRef
      val value = value as r1_2
      val owner = owner as Ref.FloatRef
      extra as n10j
      p0 as v0.n08g
      val delta = (p0.m055.value as Number).toFloat() - key.element
      val consumed = value.m011(delta)
      key.element = (p0.m055.value as Number).toFloat()
      owner.element = ((p0.m011.c as (Any?) -> Any?).invoke(p0.m066) as Number).toFloat()
      // With delta 10 and 9 consumed, 1 is left, which is above 0.5, so running is cleared and
      // cancel is called. With 9.6 consumed, 0.4 is left and the run goes on.
      if (Math.abs(delta - consumed) > 0.5f) {
        p0.m099.value = false
        p0.m044.invoke()
      }
      Unit
    }
    else -> {
      val key = key as Ref.FloatRef
      val value = value as up.n08g
      val owner = owner as t1_2
      val extra = extra as p0_2
      p0 as v0.n08g
      val valueState = p0.m055
      val cancel = p0.m044
      val running = p0.m099
      val delta = (valueState.value as Number).toFloat() - key.element
      if (!q0_2.m011(delta)) {
        // If delta fails the check, the part value.m044 left over is checked as well. Failing a
        // second time stops the run before key.element moves.
        if (!q0_2.m011(delta - value.m044(owner, delta))) {
          running.value = false
          cancel.invoke()
          return Unit
        }
        key.element += delta
      }
      if (extra.invoke(key.element) as Boolean) {
        running.value = false
        cancel.invoke()
      }
      Unit
    }
  }

/*
 * Bundles many unrelated callbacks into one function object whose `type` code picks the branch.
 * `arg1` and `arg2` are fixed at construction and `p1` arrives at each invocation. Branches 0–7
 * and most above 18 run database work against the `ia.n01z` connection in `p1`: DAO helper calls,
 * inserts and `workspec` SQL updates. Branch 10 resolves a font request into a loaded typeface,
 * using a shared cache and a platform fallback. The other branches do cache upkeep, cancellation
 * and listener updates. Each invocation is independent, and the only shared state is whatever the
 * captured objects hold.
 */
package ai.interior.design.home.renovation.app.model

import android.content.Context
import android.graphics.Typeface
import android.os.Build
import android.view.View

import c1.d1_2
import c1.e1_2
import c1.h0_2

import c4.b_2
import c4.d_2
import c4.f_2
import c4.j_2
import c4.k_2
import c4.n_2
import c4.p_2
import c4.r_2
import c4.t_2
import c4.u_2
import c4.w_2

import coroutines.l1_2
import coroutines.s1_2

import eo.m_2

import f1.f0

import hb.g_2

import app.chat.tasks.g0_2

import java.util.ArrayList

import app.chat.ui.q0_2
import app.chat.ui.r0_2

import n3.x_2

import app.render.coroutine.c

import s0.h_2
import s0.v_2

import app.interop.i_2

/**
 * `type` must be one of the codes handled below, and any other value falls into the last branch.
 * The casts on `arg1`, `arg2` and `p1` throw `ClassCastException` if the caller pairs a code with
 * the wrong argument types.
 */
class DaoContinuationLambda(
    val type: Int,
    val arg1: Any?,
    val arg2: Any?
) : to.n03x {

    /**
     * Most branches return `m_2.m011` as a completion marker, while some return the callee's own
     * result or null, so callers must not assume one return type.
     */
    override fun invoke(p1: Any?): Any? = when (type) {
        // Branches 0–7 forward straight to a static helper on a DAO implementation, passing the
        // open connection, and return that helper's result unchanged.
        0 -> AssistantCacheDao_Impl.insertCacheBeanStatement(
            arg1 as AssistantCacheDao_Impl,
            arg2 as AssistantCacheBean,
            p1 as ia.n01z
        )
        1 -> ChatMessageDao_Impl.runDeleteMessages(
            arg1 as ChatMessageDao_Impl,
            arg2 as List<*>,
            p1 as ia.n01z
        )
        2 -> ExplorationCacheDao_Impl.deleteCacheSql(
            arg1 as ExplorationCacheDao_Impl,
            arg2 as ExplorationCacheBean,
            p1 as ia.n01z
        )
        // Unlike its neighbours, this helper takes a `String` as its first operand rather than the
        // DAO instance.
        3 -> HistoryItemDao_Impl.runDeleteHistories(
            arg1 as String,
            arg2 as List<*>,
            p1 as ia.n01z
        )
        4 -> RoomAndStyleCacheDao_Impl.getCacheBeanQuery(
            arg1 as RoomAndStyleCacheDao_Impl,
            arg2 as RoomAndStyleCacheBean,
            p1 as ia.n01z
        )
        5 -> RoomAndStyleNewCacheDao_Impl.insertCacheBeanStatement(
            arg1 as RoomAndStyleNewCacheDao_Impl,
            arg2 as RoomAndStyleNewCacheBean,
            p1 as ia.n01z
        )
        6 -> StyleReferenceExampleCacheDao_Impl.insertCacheBeanStatement(
            arg1 as StyleReferenceExampleCacheDao_Impl,
            arg2 as StyleReferenceExampleCacheBean,
            p1 as ia.n01z
        )
        7 -> UserCustomPhotoDao_Impl.runInsert(
            arg1 as UserCustomPhotoDao_Impl,
            arg2 as UserCustomPhotoBean,
            p1 as ia.n01z
        )
        // Branch 8 emits `item` into the measure scope, converting the receiver's `o` and `p`
        // values through `f3.n01z.m022` against that same scope.
        8 -> {
            val outputReceiver = arg1 as h0_2
            val item = arg2 as r0_2
            val measureScope = p1 as q0_2
            // Flag `s` chooses between the `m100` and `m077` variants, and both get identical
            // arguments.
            if (outputReceiver.s) {
                q0_2.m100(
                    measureScope,
                    item,
                    f3.n01z.m022(outputReceiver.o, measureScope),
                    f3.n01z.m022(outputReceiver.p, measureScope)
                )
            } else {
                q0_2.m077(
                    measureScope,
                    item,
                    f3.n01z.m022(outputReceiver.o, measureScope),
                    f3.n01z.m022(outputReceiver.p, measureScope)
                )
            }
            m_2.m011
        }
        // Branch 9 calls `m011` with the view first and then returns a new `d1_2` built with code
        // 0 over the same pair, so the returned object is created after the side effect.
        9 -> {
            val decoderManager = arg1 as e1_2
            val videoSink = arg2 as View
            decoderManager.m011(videoSink)
            d1_2(0, decoderManager, videoSink)
        }
        // Branch 10 tries the family's own font list first (cache, then disk load, then fallback),
        // and only if no result comes out does it use the platform resolver further down.
        10 -> {
            val resolver = arg1 as b_2
            val request = arg2 as t_2
            val onAsyncCompletion = p1 as to.n03x
            val asyncAdapter: f_2 = resolver.m044
            val loader: c4.n01z = resolver.m011
            val fallback: ap.f_2 = resolver.m066
            // This stays null whenever the requested family is not a `d_2`, which routes control
            // to the platform branch at the end.
            var result: Any? = null
            val family = request.m011
            if (family is d_2) {
                var fonts: List<*> = family.c
                val weight: k_2 = request.m022
                val style = request.m033
                var matched = ArrayList<Any?>(fonts.size)
                for (i in 0 until fonts.size) {
                    val font = fonts[i]
                    // First pass keeps only fonts whose weight equals the requested one exactly,
                    // and only when the requested style is 0.
                    if ((font as p_2).m022 == weight && style == 0) {
                        matched.add(font)
                    }
                }
                // With no exact match, the code narrows by style, then picks the nearest weight
                // that is actually present.
                if (matched.isEmpty()) {
                    val styleMatched = ArrayList<Any?>(fonts.size)
                    for (i in 0 until fonts.size) {
                        val font = fonts[i]
                        if (style == 0) {
                            styleMatched.add(font)
                        }
                    }
                    // The list is replaced only when the style filter kept something, so an empty
                    // style match still leaves every font as a candidate.
                    if (!styleMatched.isEmpty()) {
                        fonts = styleMatched
                    }
                    // Pick the closest available weight: an exact match wins, otherwise the
                    // nearest lighter or heavier one depending on the requested weight.
                    val weightValue = weight.a
                    // Light request: prefer the nearest lighter weight and fall back to the
                    // nearest heavier. Example: requested 300 with candidates 200 and 500 gives
                    // lighter=200 and heavier=500, and 200 is chosen.
                    if (weight.m011(k_2.b) < 0) {
                        var lighter: k_2? = null
                        var heavier: k_2? = null
                        for (i in 0 until fonts.size) {
                            val candidate = (fonts[i] as p_2).m022
                            val value = candidate.a
                            if (value < weightValue) {
                                if (lighter == null || value > lighter.a) {
                                    lighter = candidate
                                }
                            } else {
                                // Reached only when the value equals the request, so an exact
                                // weight ends the scan with both bounds set to it.
                                if (value <= weightValue) {
                                    lighter = candidate
                                    heavier = lighter
                                    break
                                }
                                if (heavier == null || value < heavier.a) {
                                    heavier = candidate
                                }
                            }
                        }
                        // No lighter candidate exists, so the nearest heavier one is used instead.
                        if (lighter == null) {
                            lighter = heavier
                        }
                        matched = ArrayList(fonts.size)
                        for (i in 0 until fonts.size) {
                            val font = fonts[i]
                            if ((font as p_2).m022 == lighter) {
                                matched.add(font)
                            }
                        }
                    } else {
                        // Weights ordered above `k_2.c` prefer the nearest heavier candidate and
                        // fall back to the nearest lighter one.
                        val limit: k_2 = k_2.c
                        if (weight.m011(limit) > 0) {
                            var lighter: k_2? = null
                            var heavier: k_2? = null
                            for (i in 0 until fonts.size) {
                                val candidate = (fonts[i] as p_2).m022
                                val value = candidate.a
                                if (value < weightValue) {
                                    if (lighter == null || value > lighter.a) {
                                        lighter = candidate
                                    }
                                } else {
                                    if (value <= weightValue) {
                                        lighter = candidate
                                        heavier = lighter
                                        break
                                    }
                                    if (heavier == null || value < heavier.a) {
                                        heavier = candidate
                                    }
                                }
                            }
                            // Heavier wins whenever one exists. Example: requested 800 with 700
                            // and 900 picks 900, and with only 700 available it keeps 700.
                            if (heavier != null) {
                                lighter = heavier
                            }
                            matched = ArrayList(fonts.size)
                            for (i in 0 until fonts.size) {
                                val font = fonts[i]
                                if ((font as p_2).m022 == lighter) {
                                    matched.add(font)
                                }
                            }
                        } else {
                            // Middle range: only candidates whose value is at most `limit.a` are
                            // considered, and the heavier-first rule applies within them.
                            var lighter: k_2? = null
                            var heavier: k_2? = null
                            for (i in 0 until fonts.size) {
                                val candidate = (fonts[i] as p_2).m022
                                if (candidate.a <= limit.a) {
                                    val value = candidate.a
                                    if (value < weightValue) {
                                        if (lighter == null || value > lighter.a) {
                                            lighter = candidate
                                        }
                                    } else {
                                        if (value <= weightValue) {
                                            lighter = candidate
                                            heavier = lighter
                                            break
                                        }
                                        if (heavier == null || value < heavier.a) {
                                            heavier = candidate
                                        }
                                    }
                                }
                            }
                            if (heavier != null) {
                                lighter = heavier
                            }
                            matched = ArrayList(fonts.size)
                            for (i in 0 until fonts.size) {
                                val font = fonts[i]
                                if ((font as p_2).m022 == lighter) {
                                    matched.add(font)
                                }
                            }
                            // If nothing at or below the limit matched, a second scan looks only
                            // at candidates at or above `k_2.c`, again preferring heavier.
                            if (matched.isEmpty()) {
                                val lowerLimit: k_2? = k_2.c
                                var lighterAbove: k_2? = null
                                var heavierAbove: k_2? = null
                                for (i in 0 until fonts.size) {
                                    val candidate = (fonts[i] as p_2).m022
                                    if (lowerLimit == null || candidate.a >= lowerLimit.a) {
                                        val value = candidate.a
                                        if (value < weightValue) {
                                            if (lighterAbove == null || value > lighterAbove.a) {
                                                lighterAbove = candidate
                                            }
                                        } else {
                                            if (value <= weightValue) {
                                                lighterAbove = candidate
                                                heavierAbove = lighterAbove
                                                break
                                            }
                                            if (heavierAbove == null || value < heavierAbove.a) {
                                                heavierAbove = candidate
                                            }
                                        }
                                    }
                                }
                                if (heavierAbove != null) {
                                    lighterAbove = heavierAbove
                                }
                                matched = ArrayList(fonts.size)
                                for (i in 0 until fonts.size) {
                                    val font = fonts[i]
                                    if ((font as p_2).m022 == lighterAbove) {
                                        matched.add(font)
                                    }
                                }
                            }
                        }
                    }
                }
                val cache: i_2 = asyncAdapter.m011
                val resolved: eo.n10j
                // Only the first matching font is loaded. With no match, the fallback typeface is
                // used directly.
                if (matched.size > 0) {
                    val font = matched[0] as p_2
                    var loaded: Any? = null
                    var found = false
                    // Lookup runs under the cache's lock so concurrent resolutions see a
                    // consistent pair of maps.
                    synchronized(cache.d as gc.n02z) {
                        val key = c4.n06f(font)
                        var entry = (cache.b as h_2).get(key) as c4.n05v?
                        if (entry == null) {
                            // The primary map `b` is checked first and the secondary store `c_3`
                            // only on a miss, both under the same key built from the font.
                            entry = (cache.c_3 as v_2).m077(key) as c4.n05v?
                        }
                        // A found entry counts as a hit even if its stored value is null, which
                        // skips reloading.
                        if (entry != null) {
                            loaded = entry.m011
                            found = true
                        }
                    }
                    if (!found) {
                        // Cache miss: load the typeface from the font's resource using the
                        // loader's context, and the `!!` throws if the loader returns null.
                        loaded = try {
                            val context: Context = loader.a
                            if (font is p_2) {
                                val typeface: Typeface = i5.b_2.m022(context, font.m011)!!
                                val variationSettings: j_2 = font.m033
                                // Variation settings are applied only on API 26 and above, because
                                // older platforms get the plain typeface.
                                if (Build.VERSION.SDK_INT >= 26) {
                                    r_2.m011(typeface, variationSettings, context)
                                } else {
                                    typeface
                                }
                            } else {
                                null
                            }
                        } catch (e: Exception) {
                            fallback.invoke(request)
                        }
                        // The loaded value, which may be null, is stored so later requests for the
                        // same font hit the cache.
                        i_2.c(cache, font, loader, loaded)
                    }
                    // A null load result is replaced by the fallback before styling, so `u` always
                    // receives a typeface from one of the two sources.
                    val typeface = loaded ?: fallback.invoke(request)
                    val styled = com.bumptech.glide.n04c.u(request.m044, typeface, font, request.m022, request.m033)
                    resolved = eo.n10j(null, styled)
                } else {
                    val typeface = fallback.invoke(request)
                    resolved = eo.n10j(null, typeface)
                }
                val pending = resolved.a as List<*>?
                val value = resolved.b
                // With no pending list, the typeface is wrapped as an immediate result, the `true`
                // flag marking it ready.
                if (pending == null) {
                    result = c4.v_2(value, true)
                } else {
                    val asyncCache: i_2 = asyncAdapter.m011
                    val asyncFont = c4.n04c(pending, value, request, asyncCache, onAsyncCompletion, loader)
                    // Otherwise an async loader is started undispatched on the adapter's scope,
                    // and its completion is reported through `onAsyncCompletion`.
                    dp.v_2.p(asyncAdapter.m022, null, dp.t_2.UNDISPATCHED, ba.v_2(asyncFont, null, 1), 1)
                    result = u_2(asyncFont)
                }
            }
            // Platform path: a null family or a `c4.n07t` uses the default lookup by style and
            // weight, and a `c4.m_2` gets a named lookup.
            if (result == null) {
                val platformResolver = resolver.m055.b as n_2
                val requestFamily = request.m011
                val style = request.m033
                val weight = request.m022
                if (requestFamily != null && requestFamily !is c4.n07t) {
                    result = if (requestFamily is c4.m_2) {
                        c4.v_2(platformResolver.m022(requestFamily, weight, style), true)
                    } else {
                        null
                    }
                } else {
                    result = c4.v_2(platformResolver.m077(style, weight), true)
                }
                if (result == null) {
                    // Any other family type leaves `result` null and ends in this exception.
                    throw IllegalStateException("Could not load font")
                }
            }
            result
        }
        // Branch 11 keeps the cache holding only group views whose `m011()` is true, and a false
        // check evicts any earlier entry for that key.
        11 -> {
            val cacheManager = arg1 as c
            val getGroupView = arg2 as t_2
            val groupView = p1 as w_2
            synchronized(cacheManager.b as gc.n02z) {
                if (groupView.m011()) {
                    (cacheManager.c_3 as h_2).put(getGroupView, groupView)
                } else {
                    (cacheManager.c_3 as h_2).remove(getGroupView)
                }
            }
            m_2.m011
        }
        // Branch 12 cancels the job with no cause before passing the state to the callback, so the
        // callback runs after cancellation is requested.
        12 -> {
            val aiConfigManager: l1_2 = arg1 as s1_2
            val cancelCallback = arg2 as fp.j_2
            val cancelState = p1 as db.n03x
            aiConfigManager.cancel(null)
            (cancelCallback as fp.i_2).m011(cancelState)
            m_2.m011
        }
        // Branch 13 starts background work on `input1` when the stored bean's hashcode differs
        // from the expected one, and a null bean counts as different because the safe call yields
        // null.
        13 -> {
            val hashcodeGroup = arg1 as String
            val input1 = arg2 as RoomAndStyleNewCacheBean
            val bean = p1 as RoomAndStyleNewCacheBean?
            if (hashcodeGroup != bean?.getHashcode()) {
                dp.v_2.p(
                    e.m_2.m033,
                    null,
                    null,
                    ba.v_2(
                        input1,
                        null,
                        3
                    ),
                    3
                )
            }
            m_2.m011
        }
        // Branch 14 drops any queued run of the runnable from the handler in `c`, and the
        // `Throwable` argument is not read.
        14 -> {
            val releaseRunnable = arg1 as ep.n04c
            val scrapRunnable = arg2 as ef.n01z
            val scrapCallback = p1 as Throwable
            releaseRunnable.c.removeCallbacks(scrapRunnable)
            m_2.m011
        }
        // Branch 15 runs the pending action, completes the job with `m_2.m011`, and nulls both
        // fields so a second invocation does nothing.
        15 -> {
            val chooserContext = arg1 as f1.n03x
            val keyValueStore = arg2 as f1.n04c
            val state = p1 as w3.n03x
            val pending = chooserContext.o
            pending?.m022()
            chooserContext.o = null
            val job: l1_2? = keyValueStore.m022
            job?.y(m_2.m011)
            keyValueStore.m022 = null
            m_2.m011
        }
        // Branch 16 mirrors branch 9: it applies `m099` first, then returns a `d1_2` built with
        // code 1.
        16 -> {
            val alertHandler = arg1 as f0
            val mapName = arg2
            alertHandler.c.m099(mapName)
            d1_2(1, alertHandler, mapName)
        }
        // Branch 17 returns a new `f0` built from the captured pair and the status map.
        17 -> {
            val splitAttribute = arg1 as k2.n07t
            val mapParams = arg2 as k2.n06f
            val status = p1 as Map<*, *>
            f0(splitAttribute, status, mapParams)
        }
        // Branch 18 notifies the callback before calling `m088`, and it returns null rather than
        // the completion marker.
        18 -> {
            val error = arg1 as fk.n09h
            val source = arg2 as String
            val callback = p1 as o6.n02z
            val fm = fk.n09h.m044
            callback.m044(fm, source)
            error.m088(callback, source)
            null
        }
        // Branches 19–23, 25 and 27 share one shape: the owner's `m022` inserter writes the
        // captured row through the connection, then the marker is returned.
        19 -> {
            val iaPromptManager = arg1 as hb.n03x
            val eventCallback = arg2 as hb.n01z
            val eventId = p1 as ia.n01z
            iaPromptManager.m022.insert(
                eventId,
                eventCallback
            )
            m_2.m011
        }
        20 -> {
            val onPartialUpdate = arg1 as hb.n05v
            val handleRequiresAdLiveData = arg2 as hb.n04c
            val launchToolbarDelegate = p1 as ia.n01z
            onPartialUpdate.m022.insert(
                launchToolbarDelegate,
                handleRequiresAdLiveData
            )
            m_2.m011
        }
        21 -> {
            val entity = arg1 as hb.n09h
            val dao = arg2 as hb.n07t
            val defaultAudioSink = p1 as ia.n01z
            entity.m022.insert(
                defaultAudioSink,
                dao
            )
            m_2.m011
        }
        22 -> {
            val sharedPrefManager = arg1 as hb.b_2
            val d2 = arg2 as hb.a_2
            val state = p1 as ia.n01z
            sharedPrefManager.m022.insert(
                state,
                d2
            )
            m_2.m011
        }
        23 -> {
            val permissionCheckerHelper = arg1 as hb.d_2
            val intentDetail = arg2 as hb.c
            val previewMode = p1 as ia.n01z
            permissionCheckerHelper.m022.insert(
                previewMode,
                intentDetail
            )
            m_2.m011
        }
        // Branch 24 sets a work item's state column: the state is converted by `vi.n08g.r`, bound
        // at index 1, the id at index 2, and the statement is executed.
        24 -> {
            val state = arg1 as za.t_2
            val input1 = arg2 as String
            val tr = p1 as ia.n01z
            val statement = tr.i("UPDATE workspec SET state=? WHERE id=?")
            try {
                statement.m011(
                    1,
                    vi.n08g.r(state)
                )
                statement.m100(2, input1)
                statement.L()
                // This call is the value of the `try` and therefore of the whole branch, and
                // `finally` closes the statement whether binding or execution fails.
                z9.m_2.c(tr)
            } finally {
                statement.close()
            }
        }
        25 -> {
            val entityDao = arg1 as g_2
            val row = arg2 as hb.f_2
            val manager = p1 as ia.n01z
            entityDao.m022.insert(
                manager,
                row
            )
            m_2.m011
        }
        // Branch 26 writes the task's serialized output into `workspec.output` for the given id,
        // and the statement is closed even on failure.
        26 -> {
            val task = arg1 as za.n08g
            val cancel = arg2 as String
            val connection = p1 as ia.n01z
            val eventName = connection.i("UPDATE workspec SET output=? WHERE id=?")
            try {
                eventName.m022(
                    1,
                    com.facebook.appevents.n09h.G(task)
                )
                eventName.m100(2, cancel)
                eventName.L()
            } finally {
                eventName.close()
            }
            m_2.m011
        }
        27 -> {
            val dao = arg1 as hb.i_2
            val interstitialAdLoadCallback = arg2 as hb.h_2
            val databaseLiveData = p1 as ia.n01z
            dao.m022.insert(
                databaseLiveData,
                interstitialAdLoadCallback
            )
            m_2.m011
        }
        // Branch 28 forwards the new state only when it differs by equality from the captured one,
        // so repeated equal states do not fire the callback.
        28 -> {
            val creativeViewModel = arg1 as d4.k_2
            val callback = arg2 as to.n03x
            val creativeState = p1 as d4.k_2
            if (creativeViewModel != creativeState) {
                callback.invoke(creativeState)
            }
            m_2.m011
        }
        else -> {
            // Fallback branch for every other code: it always calls `m011` on the snapshot, and it
            // calls `m100` only when either logger flag is true.
            val recyclerViewLogger = arg1 as g0_2
            val logConfig = arg2 as u2.f_2
            val recyclerViewModelSnapshot = p1 as x_2
            recyclerViewModelSnapshot.m011()
            val state = (recyclerViewLogger.i.value as Boolean) ||
                (recyclerViewLogger.j.value as Boolean)
            if (state) {
                s1.n05v.m100(
                    recyclerViewModelSnapshot,
                    logConfig,
                    0L,
                    0L,
                    0.0f,
                    null,
                    126
                )
            }
            m_2.m011
        }
    }
}

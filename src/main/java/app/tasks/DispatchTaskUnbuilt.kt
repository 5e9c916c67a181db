/*
 * Runs one of several unrelated jobs, chosen by kind, on the DispatchTask's two payloads, first
 * and second, which each branch casts to the types it needs. The branches share no state except
 * that kinds 10 and 11 both work on an xe.a_2 cache: kind 10 restarts the cache's repeating job
 * and clears m044, and kind 11 compares a fresh hash with m044 before sending. Several branches
 * run their body behind a guard on nf.n01z.m022 and report any Throwable through nf.n01z.m011
 * together with the class. Because run is inline, a return inside a branch leaves runUnbuilt
 * itself, not just the lambda.
 */
package app.tasks

import ai.interior.design.home.renovation.app.ui.customview.PaintLayout
import android.graphics.Bitmap
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.EditText
import e8.s_2
import g8.i_2
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Timer
import java.util.concurrent.CountDownLatch
import k0.u2_2
import app.tasks.n07t
import q7.w_2
import q7.y_2
import xf.g_2
import y7.d0_2
import y7.q_2
import z.n_2

// Kinds of app.tasks.DispatchTask that the program never builds: library runnables merged in with
// the app's (Facebook app events, CAPI and their caches, okhttp's web socket, media3/ExoPlayer,
// transport sends, androidx lifecycle, an executor wrapper, a view appearance), and kind 4 (another
// PaintLayout's bitmap hand-over; the built PaintLayout takes its bitmap itself). They stay out of
// the build (README).
internal fun DispatchTask.runUnbuilt() {
        when (kind) {
            4 -> run {
                val layout = first as PaintLayout
                val bitmap = second as Bitmap
                // Kind 4 only casts its two payloads; PaintLayout.applyBitmap does all of the
                // work.
                PaintLayout.applyBitmap(layout, bitmap)
                return
            }
            9 -> run {
                val eventName = first as String
                val params = second as Bundle
                // When nf.n01z.m022 returns true for the class, the branch does nothing. Otherwise
                // any Throwable from building or sending the event goes to nf.n01z.m011 and does
                // not propagate.
                if (nf.n01z.m022(xe.n03x::class.java)) return
                try {
                    val appContext: Context = com.facebook.k_2.m011()
                    com.facebook.appevents.a_2(appContext, null).m044(params, eventName)
                } catch (t: Throwable) {
                    nf.n01z.m011(xe.n03x::class.java, t)
                }
            }

            7 -> run {
                val view = first as View
                val appearance = second as ve.n04c
                if (nf.n01z.m022(ve.n04c::class.java)) return
                try {
                    // Only EditText views get the appearance; any other View is left untouched.
                    if (view is EditText) {
                        appearance.m022(view)
                    }
                } catch (throwable: Throwable) {
                    nf.n01z.m011(ve.n04c::class.java, throwable)
                }
            }

            0 -> run {
                val task = first as u2_2
                @Suppress("UNCHECKED_CAST")
                val value = second as List<Nothing>
                val processor = task.d as n07t
                val url = task.b as String
                // The url and the list go straight to processor.m099. The cast of second to
                // List<Nothing> is unchecked, so a wrong element type shows up only where the
                // elements are read.
                processor.m099(url, value)
            }

            1 -> run {
                val webSocket = first as s_2
                synchronized(second as o7.n05v) {}
                val listener = webSocket.m033
                val collector = listener.a.s
                collector.C(collector.z(collector.d.f as q_2?), 1013, okio.n01z(22))
            }

            2 -> run {
                val holder = first as i3.n06f
                val connectionState = second as w_2
                val listener = (holder.b as y_2).F0
                val handler = listener.m022
                // When the handler is null, the state change is dropped and nothing is posted.
                handler?.post(q7.c(listener, connectionState, 2))
                return
            }

            5 -> run {
                val request = first as uj.n02z
                val latch = second as CountDownLatch
                // Exceptions from the send are swallowed so that countDown below is reached, which
                // releases the thread waiting on the latch whether or not the send worked.
                try {
                    val transport = request.m088
                    val priority = uf.n05v.HIGHEST
                    val context = transport.m011.m022(priority)
                    g_2.m011().m044.m033(context, 1)
                } catch (ignored: Exception) {
                }
                latch.countDown()
                return
            }

            10 -> run {
                val cache = first as xe.a_2
                val job = second as xe.n10j
                if (nf.n01z.m022(xe.a_2::class.java)) return
                try {
                    try {
                        // Any timer already running is cancelled before a new one starts, so each
                        // call leaves one repeating job on the cache; the job runs at once and
                        // then every 1000 ms. Clearing m044 makes the next kind-11 hash compare
                        // unequal, so that tree is sent even if it is unchanged.
                        val existingTimer = cache.m033
                        if (existingTimer != null) {
                            existingTimer.cancel()
                        }
                        cache.m044 = null
                        val timer = Timer()
                        timer.scheduleAtFixedRate(job, 0L, 1000L)
                        cache.m033 = timer
                    } catch (e: Exception) {
                        Log.e(xe.a_2.m055, "Error scheduling indexing job", e)
                    }
                } catch (throwable: Throwable) {
                    nf.n01z.m011(xe.a_2::class.java, throwable)
                }
            }

            11 -> run {
                val value = first as String
                val cache = second as xe.a_2
                if (nf.n01z.m022(xe.a_2::class.java)) return
                try {
                    val bytes = value.toByteArray(Charsets.UTF_8)
                    // Hex-encoded MD5 of the tree, compared with the last one sent
                    val hash = run {
                        val digest = try {
                            MessageDigest.getInstance("MD5")
                        } catch (e: NoSuchAlgorithmException) {
                            return@run null
                        }
                        digest.update(bytes)
                        val digestBytes = digest.digest()
                        val builder = StringBuilder()
                        for (b in digestBytes) {
                            // Each byte becomes two lowercase hex digits, high nibble first. The
                            // mask after the shift drops the sign extension, so byte 0xAB (-85 as
                            // Int) gives "a" and then "b".
                            builder.append(Integer.toHexString(b.toInt() shr 4 and 0xf))
                            builder.append(Integer.toHexString(b.toInt() and 0xf))
                        }
                        builder.toString()
                    }
                    val accessToken = lq.t0_2.m099()
                    // A null hash, when MD5 is unavailable, always sends. Otherwise the tree is
                    // sent only when its hash differs from cache.m044, and cache.m022 receives
                    // that hash together with the request.
                    if (hash == null || hash != cache.m044) {
                        cache.m022(tl.n03x.m100(value, accessToken, com.facebook.k_2.m022()), hash)
                    }
                } catch (throwable: Throwable) {
                    nf.n01z.m011(xe.a_2::class.java, throwable)
                }
                return
            }

            8 -> run {
                val responseCode = first as Int?
                @Suppress("UNCHECKED_CAST")
                val capiEvents = second as List<Nothing>
                // Events go back to the front of the list only for a responseCode that is outside
                // we.n10j.m011 and inside we.n10j.m022. Starting from m055 = 0, they are re-added
                // five times, which raises m055 to 5; the next qualifying response clears the list
                // and resets the counter instead.
                if (!we.n10j.m011.contains(responseCode) && we.n10j.m022.contains(responseCode)) {
                    if (we.n10j.m055 >= 5) {
                        we.n10j.m022().clear()
                        we.n10j.m055 = 0
                    } else {
                        we.n10j.m022().addAll(0, capiEvents)
                        we.n10j.m055++
                    }
                }
                return
            }

            12 -> run {
                val renderer = first as d0_2
                val timeline = second as g8.q_2
                // When renderer.r is null the timeline itself is kept; otherwise an i_2 built from
                // the sentinel -9223372036854775807L takes its place. B is true only when G is
                // false and timeline.b() equals that same sentinel, and C follows B, becoming 7
                // when B is true and 1 otherwise.
                renderer.z = if (renderer.r == null) timeline else i_2(-9223372036854775807L)
                renderer.A = timeline.b()
                renderer.B = !renderer.G && timeline.b() == -9223372036854775807L
                renderer.C = if (renderer.B) 7 else 1
                // With v set, A, timeline.m099() and B go to g.j; otherwise renderer.o() runs
                // instead.
                if (renderer.v) {
                    renderer.g.j(
                        renderer.A,
                        timeline.m099(),
                        renderer.B
                    )
                } else {
                    renderer.o()
                }
                return
            }

            13 -> run {
                val appCompatActivity = first as z.a_2
                val onEachNoNesting = second as n_2
                appCompatActivity.lifecycle.m011(
                    r5.e_2(1, onEachNoNesting, appCompatActivity)
                )
                return
            }

            else -> run {
                // executor.m022() sits in finally, so it runs even when runnable.run() throws.
                val runnable = first as Runnable
                val executor = second as ib.a_2
                try {
                    runnable.run()
                } finally {
                    executor.m022()
                }
                return
            }
        }
}

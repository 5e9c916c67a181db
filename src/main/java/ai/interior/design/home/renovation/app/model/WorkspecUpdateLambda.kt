/*
 * Runs one of several single-argument actions that pair a captured `Long` with a captured value,
 * choosing among them by `type`. The secondary constructor fixes `type` at 0, and the primary
 * constructor supplies the others. Codes 0–2 use the `ia.n01z` connection in `p1` to update a chat
 * message title or a `workspec` timestamp column, and any other code forwards a value read from a
 * snapshot to `s1.n05v.a`.
 */
package ai.interior.design.home.renovation.app.model

import z1.b2_2

import z9.m_2

import za.u_2

class WorkspecUpdateLambda(
    val timestamp: Long,
    val value: Any?,
    val type: Int
) : to.n03x {

    constructor(value: String, timestamp: Long) : this(timestamp, value, 0)

    /**
     * Code 1 returns the result of `m_2.c`, code 2 returns the marker `eo.m_2.m011`, and code 0
     * returns whatever the DAO helper returns.
     */
    override fun invoke(p1: Any?): Any? = when (type) {
        0 -> {
            val chatTopicId = value as String
            ChatMessageDao_Impl.runUpdateMessageTitle(chatTopicId, timestamp, p1 as ia.n01z)
        }
        1 -> {
            val requestedAt = timestamp
            val workSpecId = value as String
            val tr = p1 as ia.n01z
            // The value at index 1 is the timestamp and the one at index 2 is the work id, and the
            // statement is closed in `finally` even if execution throws.
            val statement = tr.i("UPDATE workspec SET schedule_requested_at=? WHERE id=?")
            try {
                statement.m011(1, requestedAt)
                statement.m100(2, workSpecId)
                statement.L()
                m_2.c(tr)
            } finally {
                statement.close()
            }
        }
        2 -> {
            val enqueuedAt = timestamp
            val workSpecId = value as String
            val manager = p1 as ia.n01z
            val statement = manager.i("UPDATE workspec SET last_enqueue_time=? WHERE id=?")
            try {
                statement.m011(1, enqueuedAt)
                statement.m100(2, workSpecId)
                statement.L()
            } finally {
                statement.close()
            }
            eo.m_2.m011
        }
        else -> {
            val snapshot = value as b2_2
            val scrollInfo = p1 as w2.n04c
            val startTimeMs = timestamp
            // The snapshot must hold a `Number`, and any other value makes the cast throw.
            // `u_2.m088` then applies the bounds 0 and 1 to its float value before the call below.
            val prevAlpha = (snapshot.value as Number).toFloat()
            val startYPx = u_2.m088(prevAlpha, 0.0f, 1.0f)
            s1.n05v.a(
                startYPx,
                118,
                startTimeMs,
                0L,
                scrollInfo
            )
            eo.m_2.m011
        }
    }
}

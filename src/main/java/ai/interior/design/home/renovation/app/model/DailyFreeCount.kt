package ai.interior.design.home.renovation.app.model

/**
 * The free generations left today, from api/task/daily/count.
 */
data class DailyFreeCount(val count: Int)

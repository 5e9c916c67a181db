/*
 * Holds one value with a tag: kind 1 means value is a CallbackDispatcher and kind 0 means it is a
 * WorkManagerConfig.
 */
package app.work

import app.callbacks3.CallbackDispatcher
import workruntime.WorkManagerConfig

class WorkClockHolder {
    val kind: Int
    val value: Any

    constructor(dispatcher: CallbackDispatcher) {
        kind = 1
        value = dispatcher
    }

    constructor(clock: WorkManagerConfig) {
        kind = 0
        value = clock
    }
}

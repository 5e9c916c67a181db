/*
 * Holds one integer chosen at construction and uses it to decide what each call to invoke does
 * with its single argument. Depending on that integer, a call runs one DAO statement against a
 * DatabaseConnection, tests or unwraps the argument, throws, or returns a constant. Both secondary
 * constructors ignore their arguments and fix the kind. Each branch casts the argument to the type
 * it expects, so a mismatched argument throws ClassCastException.
 */
package ai.interior.design.home.renovation.app.model

import common.Marker

import coroutine.context.CoroutineContextElement

import coroutines.TaskDispatcher

import errors.ErrorFactory

import failures.FailureSource

import function.UnaryFunction

import items.DisplayItem

import lambda.IntPair
import lambda.WorkLaunchAction

import result.EmptyResult

import scope.ScopeReceiver

import sqlite.DatabaseConnection

import state.RecomposerState

// Dispatches to one of several small functions selected by [kind].
class ResultMapper(@JvmField val kind: Int) : UnaryFunction {

    /**
     * Both arguments are discarded, so the instance behaves as kind 28 and returns
     * EmptyResult.INSTANCE for a ScopeReceiver.
     */
    constructor(value: Int, action: WorkLaunchAction) : this(28)

    /**
     * The source is discarded and the kind is 22, so every invoke throws whatever ErrorFactory
     * builds from its argument.
     */
    constructor(source: FailureSource) : this(22)

    /**
     * Kinds 1 to 19 forward the cast connection to a DAO helper and return its result. Any kind
     * outside 0 to 28, negative ones included, reaches the else branch, which requires a
     * Throwable.
     */
    override fun invoke(o: Any?): Any? {
        return when (kind) {
            0 -> mapApiResponse(o)
            1 -> AssistantCacheDao_Impl.runQuery(o as DatabaseConnection)
            2 -> AssistantCacheDao_Impl.runClear(o as DatabaseConnection)
            3 -> AssistantCacheDao_Impl.runDelete(o as DatabaseConnection)
            4 -> ChatMessageDao_Impl.runClear(o as DatabaseConnection)
            5 -> ExplorationCacheDao_Impl.runInsert(o as DatabaseConnection)
            6 -> ExplorationCacheDao_Impl.runClear(o as DatabaseConnection)
            7 -> ExplorationCacheDao_Impl.runDelete(o as DatabaseConnection)
            8 -> HistoryItemDao_Impl.runSelect(o as DatabaseConnection)
            9 -> HistoryItemDao_Impl.runDelete(o as DatabaseConnection)
            10 -> RoomAndStyleCacheDao_Impl.runClear(o as DatabaseConnection)
            11 -> RoomAndStyleCacheDao_Impl.runQuery(o as DatabaseConnection)
            12 -> RoomAndStyleCacheDao_Impl.runInsert(o as DatabaseConnection)
            13 -> RoomAndStyleNewCacheDao_Impl.runQuery(o as DatabaseConnection)
            14 -> RoomAndStyleNewCacheDao_Impl.runDelete(o as DatabaseConnection)
            15 -> RoomAndStyleNewCacheDao_Impl.runClear(o as DatabaseConnection)
            16 -> StyleReferenceExampleCacheDao_Impl.runDelete(o as DatabaseConnection)
            17 -> StyleReferenceExampleCacheDao_Impl.runClear(o as DatabaseConnection)
            18 -> StyleReferenceExampleCacheDao_Impl.runQuery(o as DatabaseConnection)
            19 -> UserCustomPhotoDao_Impl.runUpdate(o as DatabaseConnection)
            // Kind 20 yields Boolean true only for a null argument.
            20 -> o == null
            21 -> (o as RecomposerState).value
            22 -> throw ErrorFactory.fromValue(o)
            23 -> {
                val item = o as DisplayItem
                item.javaClass.simpleName
            }
            // The safe cast yields null both for a null element and for one that is not a
            // TaskDispatcher.
            24 -> (o as CoroutineContextElement?) as? TaskDispatcher
            25 -> {
                o as RoomAndStyleNewCacheBean
                val marker = Marker.INSTANCE
                EmptyResult.INSTANCE
            }
            26 -> {
                o as Int
                null
            }
            27 -> {
                // Only the first two entries are read. For example, [3, 7.9] gives IntPair(3, 7)
                // because toInt truncates. A list with fewer than two entries throws
                // IndexOutOfBoundsException.
                val list = o as List<*>
                IntPair((list[0] as Number).toInt(), (list[1] as Number).toInt())
            }
            28 -> {
                o as ScopeReceiver
                EmptyResult.INSTANCE
            }
            else -> {
                o as Throwable
                EmptyResult.INSTANCE
            }
        }
    }
}

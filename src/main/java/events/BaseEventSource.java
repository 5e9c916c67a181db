/*
 * Abstract base that adds no members, implementing both EventHandler and EventHook.
 */
package events;

import hooks.EventHook;

import listeners.EventHandler;

public abstract class BaseEventSource implements EventHandler, EventHook {
}

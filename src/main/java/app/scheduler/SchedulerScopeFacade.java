/*
 * Empty final subclass of BaseScope that adds no members or behavior.
 */
package app.scheduler;

import support.BaseScope;

public final class SchedulerScopeFacade extends BaseScope {}

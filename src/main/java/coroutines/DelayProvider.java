/*
 * Picks the Delay used for main-thread timing once, when the class loads, and stores it in
 * mainDelay. The main dispatcher is chosen only when the property parses as true and
 * MainDispatcherHolder has a dispatcher. Otherwise DefaultDelay.instance is used.
 */
package coroutines;

import app.scheduler.SharedScheduler;
import internal.MainDispatcherHolder;
import internal.SystemSettings;
import mainloop.MainDispatcher;

public abstract class DelayProvider {

    /**
     * Set only in the static block and never reassigned.
     */
    public static final Delay mainDelay;

    static {
        int availableProcessors = SystemSettings.availableProcessors;
        String property = null;
        // A SecurityException leaves the property null, which selects the default delay.
        try {
            property = System.getProperty("kotlinx.coroutines.main.delay");
        } catch (SecurityException unused) {
        }
        // The main dispatcher is only used for delays when opted in through the system property
        Delay delay;
        // parseBoolean is case-insensitive: "TRUE" opts in, while "yes" or "1" does not.
        if (property == null || !Boolean.parseBoolean(property)) {
            delay = DefaultDelay.instance;
        } else {
            SharedScheduler scheduler = DispatcherRegistry.scheduler;
            MainDispatcher mainDispatcher = MainDispatcherHolder.dispatcher;
            delay = mainDispatcher;
            MainDispatcher immediate = mainDispatcher != null ? mainDispatcher.immediate : null;
            // Without a main dispatcher, the default delay is used even when opted in.
            if (delay == null) {
                delay = DefaultDelay.instance;
            }
        }
        mainDelay = delay;
    }
}

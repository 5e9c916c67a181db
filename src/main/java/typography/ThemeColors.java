/*
 * Builds a fixed color scheme once, at class load. ARGB values are converted through
 * LifecycleRegistry.fromArgb and passed by position, along with two DurationHolder colors, into
 * ScheduleWorkRunnable.build; the result is stored in colors, and four gray values are also
 * exposed as fields. provideTheme hands that scheme and TypographyDefaults.typography to
 * ThemeProvider.provide inside a composer group.
 */
package typography;

import monitor.AdLoadMonitor;

import content.ContentLambda;

import graphics.DurationHolder;
import graphics.LifecycleRegistry;

import material.ErrorDetails;
import material.ScheduleWorkRunnable;
import material.ThemeProvider;
import material.Typography;

import runtime.WebSearchViewHolder;
import runtime.WorkLaunchAction;

public abstract class ThemeColors {
    public static final long gray400;
    public static final long gray300;
    public static final long gray200;
    public static final long gray100;
    public static final ErrorDetails colors;

    static {
        long yellow = LifecycleRegistry.fromArgb(4294696751L);
        LifecycleRegistry.fromArgb(4294764128L);
        LifecycleRegistry.fromArgb(4294765433L);
        LifecycleRegistry.fromArgb(4294832285L);
        long paleYellow = LifecycleRegistry.fromArgb(4294899137L);
        long cream = LifecycleRegistry.fromArgb(4294900440L);
        long orange = LifecycleRegistry.fromArgb(4294922543L);
        LifecycleRegistry.fromArgb(4292682870L);
        long charcoal = LifecycleRegistry.fromArgb(4280361249L);
        long peach = LifecycleRegistry.fromArgb(4294963419L);
        long ink = LifecycleRegistry.fromArgb(4280690478L);
        long slate = LifecycleRegistry.fromArgb(4285428096L);
        gray400 = LifecycleRegistry.fromArgb(4288783538L);
        gray300 = LifecycleRegistry.fromArgb(4291152086L);
        gray200 = LifecycleRegistry.fromArgb(4292401893L);
        gray100 = LifecycleRegistry.fromArgb(4293520114L);
        long offWhite = LifecycleRegistry.fromArgb(4294309626L);
        LifecycleRegistry.fromArgb(4281911670L);
        long blue = LifecycleRegistry.fromArgb(4280585202L);
        LifecycleRegistry.fromArgb(4294943290L);
        long red = LifecycleRegistry.fromArgb(4294068553L);
        // The same default color fills several slots of the scheme. Reading it here makes
        // DurationHolder initialize first, before build runs.
        long defaultColor = DurationHolder.defaultColor;
        // The arguments are positional, so reordering them moves colors between slots of the
        // scheme.
        colors = ScheduleWorkRunnable.build(yellow, defaultColor, paleYellow, ink, orange, charcoal, defaultColor, peach,
                ink, blue, defaultColor, cream, ink, defaultColor, ink, defaultColor, ink, offWhite, slate, ink,
                defaultColor, red, defaultColor, LifecycleRegistry.fromArgb(4294962667L), ink, gray400,
                DurationHolder.altColor, -402128896);
    }

    public static final void provideTheme(ContentLambda content, WorkLaunchAction composer, int i) {
        // startGroup is matched by the endGroup call below on both branches of the if.
        composer.startGroup(1592767983);
        // Passes the lowest bit of i and whether its two lowest bits differ from 2; for example, i
        // = 2 gives 0 and false. When shouldExecute returns false, the content is skipped.
        if (composer.shouldExecute(i & 1, (i & 3) != 2)) {
            Typography typography = TypographyDefaults.typography;
            ThemeProvider.provide(ThemeColors.colors, null, typography, content, composer, 3462);
        } else {
            composer.skipGroup();
        }
        WebSearchViewHolder endRestartGroup = composer.endGroup();
        // endGroup may return null. Only a non-null holder gets a new AdLoadMonitor, built from
        // the same content and i, as its block.
        if (endRestartGroup != null) {
            endRestartGroup.block = new AdLoadMonitor(content, i, 1);
        }
    }
}

package subtitle;

import lambdas.SwitchLambda;

import media.WorkLaunchAction;

/** Creates instances of {@link WorkManagerNames}. */
public interface SubtitleParserFactory {

    /**
     * One shared instance, created with the interface and the same for every implementer.
     */
    SwitchLambda STUB = new SwitchLambda(16);

    /**
     * Returns whether the factory is able to instantiate parser instances for the given {@link
     * WorkLaunchAction}.
     *
     * @param format The format for which a {@link WorkManagerNames} is required.
     * @return Whether the factory can create {@link WorkManagerNames} instances for this format.
     */
    boolean supports(WorkLaunchAction format);

    /**
     * Returns the level of support the factory has for a format.
     *
     * @param format The {@link WorkLaunchAction}.
     * @return The support level.
     */
    int getSupportLevel(WorkLaunchAction format);

    /**
     * Creates a {@link WorkManagerNames} for the given {@link WorkLaunchAction}.
     *
     * @param format The format for which a {@link WorkManagerNames} is required.
     * @return A new {@link WorkManagerNames} instance.
     */
    WorkManagerNames createParser(WorkLaunchAction format);
}

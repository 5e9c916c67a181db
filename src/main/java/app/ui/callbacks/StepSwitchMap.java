/*
 * Fills two lookup arrays in its static block and publishes only the one sized to MediaStep, where
 * index 2 holds 1 and every other entry holds 0. The writes use fixed indices, so MediaType needs
 * at least four constants and MediaStep at least three, or class loading throws an uncaught
 * ArrayIndexOutOfBoundsException.
 */
package app.ui.callbacks;

public abstract class StepSwitchMap {
    public static final int[] $SwitchMap$app$ui$callbacks$MediaType;

    static {
        int[] mediaTypeMap = new int[MediaType.values().length];
        try {
            mediaTypeMap[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            MediaType photo = MediaType.PHOTO;
            mediaTypeMap[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            MediaType photo = MediaType.PHOTO;
            mediaTypeMap[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            MediaType photo = MediaType.PHOTO;
            mediaTypeMap[3] = 4;
        } catch (NoSuchFieldError e) {}
        int[] stepMap = new int[MediaStep.values().length];
        try {
            stepMap[2] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$ui$callbacks$MediaType = stepMap;
    }
}

package app.ui3;

import reflect.TypeToken;

/**
 * Subclassing keeps Object as the generic superclass argument, readable at runtime.
 */
public final class ObjectResultHolder extends TypeToken<Object> {
}

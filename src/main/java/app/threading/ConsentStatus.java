/*
 * Two states a consent setting can hold: granted or denied.
 */
package app.threading;

public enum ConsentStatus {
    GRANTED,

    DENIED;
}

/*
 * Empty marker interface that declares no methods to implement.
 */
package ai.interior.design.home.renovation.app.model;

public interface Action {
}

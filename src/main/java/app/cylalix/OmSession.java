/*
 * Contract for a session that has a start step and a finish step.
 */
package app.cylalix;

public interface OmSession {

    void start();

    void finish();
}

/*
 * Common supertype of the Volley task classes, with no members.
 */
package app.config.tasks

abstract class BaseTask {
}

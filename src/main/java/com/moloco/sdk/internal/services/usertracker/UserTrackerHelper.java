/*
 * Declares a final class that has no fields or methods.
 */
package com.moloco.sdk.internal.services.usertracker;

public final class UserTrackerHelper {
}

/*
 * Declares an empty public class with no fields or methods.
 */
package com.moloco.sdk;

public class SdkPlaceholder {}

// Stand-in for Fabric Answers' CustomEvent (com.crashlytics.android.answers, a discontinued service).
package com.crashlytics.android.answers;

public class CustomEvent {
    public CustomEvent(String name) {
    }

    public CustomEvent putCustomAttribute(String key, String value) {
        return this;
    }
}

// Stand-in for Google Mobile Vision's com.google.android.gms.vision.Tracker (play-services-vision, not served here).
package com.google.android.gms.vision;

public class Tracker<T> {
    public void onNewItem(int id, T item) {
    }

    public void onUpdate(Detector.Detections<T> detections, T item) {
    }

    public void onDone() {
    }
}

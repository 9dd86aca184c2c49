/*
 * Three hooks that receive an animation's start, each frame's progress and its end.
 */
package app.anim;

public interface AnimationCallback {

    void onStart();

    void onProgress(float fraction);

    void onEnd();
}

/*
 * Robolectric shadows that let TabActivity and TabHost run their real code, by declaring empty
 * shadows for them. A LocalActivityManager shadow builds each tab's activity with an
 * ActivityController, and tests list all four classes in @Config(shadows). The manager keeps one
 * controller per tab id and tracks the current id. It also mirrors the parent's resumed state, so
 * switching tabs pauses and stops the old activity and restarts or resumes the new one.
 */
package app.qrcode;

import android.app.LocalActivityManager;
import android.app.TabActivity;
import android.content.Intent;
import android.view.Window;
import android.widget.TabHost;

import java.util.HashMap;
import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivityGroup;
import org.robolectric.shadows.ShadowViewGroup;
import org.robolectric.util.ReflectionHelpers;

/**
 * Tabs that start their activities, as on a device: Robolectric's default shadows of TabActivity and TabHost only
 * list the tabs, and its ActivityThread cannot launch an embedded activity. With these, TabActivity's and TabHost's
 * own code runs, and the LocalActivityManager runs each tab's activity (one resumed at a time) with the tab host's
 * activity as its parent, its window's view in the tab's content.
 */
public class RealTabs {
    /**
     * It has no overrides, so TabHost's own methods run where the default shadow's would.
     */
    @Implements(TabHost.class)
    public static class Host extends ShadowViewGroup {
    }

    @Implements(TabHost.TabSpec.class)
    public static class Spec {
    }

    @Implements(TabActivity.class)
    public static class Activity extends ShadowActivityGroup {
    }

    @Implements(LocalActivityManager.class)
    public static class Manager {
        @RealObject
        private LocalActivityManager real;
        /**
         * Holds one controller per tab id. An activity built once is reused on every later switch,
         * and the intent passed on those switches is ignored.
         */
        private final Map<String, ActivityController<? extends android.app.Activity>> started = new HashMap<>();
        private String currentId;
        /**
         * Whether the parent is resumed, as set by dispatchResume and dispatchPause; a newly shown
         * tab is resumed only while this is true.
         */
        private boolean resumed;

        @Implementation
        protected Window startActivity(String id, Intent intent) throws ClassNotFoundException {
            ActivityController<? extends android.app.Activity> controller = started.get(id);
            // Asking for the current id again does nothing but return its window. For example,
            // with "search" current and resumed, switching to "generator" pauses and stops search,
            // then creates, starts, post-creates and resumes generator. Going back to "search"
            // pauses and stops generator, then restarts and resumes search.
            if (!id.equals(currentId)) {
                if (currentId != null) {
                    if (resumed) {
                        started.get(currentId).pause();
                    }
                    started.get(currentId).stop();
                }
                if (controller == null) {
                    // The class comes from the intent's component: an intent without a component
                    // throws, and an unknown class name throws ClassNotFoundException.
                    controller = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                            .asSubclass(android.app.Activity.class), intent).create();
                    // Gives the tab activity the manager's own parent, so getParent() inside the
                    // tab returns the tab host's activity.
                    ReflectionHelpers.setField(controller.get(), "mParent", ReflectionHelpers.getField(real, "mParent"));
                    controller.start().postCreate(null);
                    started.put(id, controller);
                } else {
                    controller.restart();
                }
                if (resumed) {
                    controller.resume();
                }
            }
            currentId = id;
            return controller.get().getWindow();
        }

        @Implementation
        protected void dispatchResume() {
            resumed = true;
            if (currentId != null) {
                started.get(currentId).resume();
            }
        }

        @Implementation
        protected void dispatchPause(boolean finishing) {
            // The finishing flag is ignored; only the current tab is paused.
            resumed = false;
            if (currentId != null) {
                started.get(currentId).pause();
            }
        }

        @Implementation
        protected android.app.Activity getActivity(String id) {
            // Returns null for an id never passed to startActivity.
            return started.containsKey(id) ? started.get(id).get() : null;
        }

        @Implementation
        protected String getCurrentId() {
            return currentId;
        }

        @Implementation
        protected android.app.Activity getCurrentActivity() {
            return getActivity(currentId);
        }
    }
}

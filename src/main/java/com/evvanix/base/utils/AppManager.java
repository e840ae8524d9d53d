/*
 * Holds one process-wide list of live activities, kept by add and remove calls. It finishes every
 * activity in the list when asked. The Context overloads behave like the plain method.
 */
package com.evvanix.base.utils;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the open activities (BaseActivity adds itself in onCreate and removes itself in onDestroy)
 * so that all of them can be closed at once.
 */
public class AppManager {

    private static final AppManager INSTANCE = new AppManager();

    /**
     * The list has no duplicates because addActivity checks first. Entries stay until
     * removeActivity or finishAllActivity drops them.
     */
    private final List<Activity> activities = new ArrayList<>();

    public static AppManager getInstance() {
        return INSTANCE;
    }

    public void addActivity(Activity activity) {
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    public void finishAllActivity() {
        // A copy is walked, so a removeActivity call during the loop cannot disturb the iteration.
        for (Activity activity : new ArrayList<>(activities)) {
            // Activities already finishing are not asked to finish again.
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        // Cleared at once, so the removeActivity calls that come later from onDestroy find nothing
        // left to remove.
        activities.clear();
    }

    /**
     * Finishes every open activity. An activity started just before the call is created after it,
     * so it stays.
     */
    public void finishAllActivity(Context context) {
        finishAllActivity();
    }

    public void finishAllActivities(Context context) {
        finishAllActivity();
    }
}

/*
 * Drives the app from its launcher screen the way a host would, one screen per round. Each round
 * polls for up to three seconds for an intent the current activity started, then prints the
 * current screen's visible texts. It then builds the activity that intent names and repeats. It
 * stops when no intent arrives or after ten screens. Only the current activity reference carries
 * over from one round to the next.
 */
package com.valnevio.news;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valnevio.news.ui.guide.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (no test): launches the app's launcher against the stand-in server, prints what each screen shows,
 * and follows every screen the app starts, as the host would, until a screen waits for the user.
 */
public class StartRunner extends AppTestBase {

    @Test
    public void start() throws Exception {
        Activity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Ten rounds cap the walk, so screens that keep starting each other still end with the
        // method returning normally.
        for (int screens = 0; screens < 10; screens++) {
            long end = System.currentTimeMillis() + 3000;
            Intent next;
            do {
                waitUntil(() -> true);
                next = shadowOf(activity).getNextStartedActivity();
            } while (next == null && System.currentTimeMillis() < end && sleep());
            print(activity);
            if (next == null) {
                System.out.println("-- waiting for the user");
                return;
            }
            // The started intent's class name is loaded and narrowed to Activity. A class that is
            // not an activity makes asSubclass throw ClassCastException.
            Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            activity = Robolectric.buildActivity(cls, next).setup().get();
        }
    }

    private static boolean sleep() throws InterruptedException {
        Thread.sleep(50);
        return true;
    }

    private static void print(Activity activity) {
        System.out.println("== " + activity.getClass().getName());
        printTexts(activity.getWindow().getDecorView());
    }

    private static void printTexts(View view) {
        // A hidden view is skipped along with its whole subtree, so only text the screen actually
        // shows is printed.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("   " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}

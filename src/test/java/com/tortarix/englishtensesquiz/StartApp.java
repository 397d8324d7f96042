package com.tortarix.englishtensesquiz;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app the way its launcher does, under Robolectric, and prints what the first screen
 * shows (README: mvn -q test -Dtest=StartApp). Not a test: the test run leaves it out by its name.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    /**
     * Prints rather than asserts, and runs only when named with -Dtest.
     */
    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Activity screen = JobsTest.start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        System.out.println(screen.getClass().getSimpleName() + ": " + screen.getTitle());
        print(screen.findViewById(android.R.id.content));
    }

    private static void print(View view) {
        // Views that are not visible are skipped with all their children, so only what shows on
        // screen is printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Buttons are TextViews too, so their text is printed. Groups are walked depth-first in
        // child order.
        if (view instanceof TextView) {
            System.out.println("  [" + ((TextView) view).getText() + "]");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}

/*
 * Tests StartActivity's routing. Without a stored uid, the login button opens LoginActivity and
 * finishes the start screen, while the main link opens MainActivity. With a stored uid, the start
 * screen finishes at once and opens MainActivity.
 */
package com.pridavio.drawingdub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.pridavio.drawingdub.activity.LoginActivity;
import com.pridavio.drawingdub.activity.MainActivity;
import com.pridavio.drawingdub.activity.StartActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The launcher screen. */
public class StartTest extends AppTest {

    private static String next(Activity activity) {
        // Throws NullPointerException if the activity started nothing.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent.getComponent().getClassName();
    }

    @Test
    public void withoutUidShowsBothChoicesAndEachOpensItsScreen() {
        Activity start = Robolectric.setupActivity(StartActivity.class);
        View login = start.findViewById(R.id.but_to_login);
        assertEquals(View.VISIBLE, login.getVisibility());
        login.performClick();
        assertEquals(LoginActivity.class.getName(), next(start));
        assertTrue(start.isFinishing());

        // A fresh StartActivity is needed because the first one already finished after the login
        // click.
        start = Robolectric.setupActivity(StartActivity.class);
        start.findViewById(R.id.tv_to_main).performClick();
        assertEquals(MainActivity.class.getName(), next(start));
    }

    @Test
    public void storedUidGoesStraightToMain() {
        login("1");
        Activity start = Robolectric.setupActivity(StartActivity.class);
        // It already finishes during setup, before any click.
        assertTrue(start.isFinishing());
        assertEquals(MainActivity.class.getName(), next(start));
    }
}

/*
 * Shared Robolectric helpers for waiting on the start chain and reading what it shows. settle and
 * idleUntil let network replies, which are delivered on the main looper, actually run.
 */
package com.nordedor.podcast;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.nordedor.podcast.fragment.LounchFragment;

import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The README's start: prints the screen that the start ends on. */
@RunWith(RobolectricTestRunner.class)
public class RunApp {

    @Test
    public void run() throws InterruptedException {
        MainActivity activity = settle(Robolectric.setupActivity(MainActivity.class));
        Fragment fragment = shown(activity);
        System.out.println(noData(activity) ? "No data came"
                : fragment.getClass().getSimpleName() + ":\n" + ((TextView) fragment.getView()).getText());
    }

    static MainActivity settle(MainActivity activity) throws InterruptedException {
        // Either outcome counts as done: a real screen has replaced LounchFragment, or the no-data
        // view is shown.
        idleUntil(() -> !(shown(activity) instanceof LounchFragment) || noData(activity));
        return activity;
    }

    static Fragment shown(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_layout);
    }

    static boolean noData(MainActivity activity) {
        View noData = activity.findViewById(R.id.no_data);
        // findViewById gives null when no no_data view is in the hierarchy, and that counts as not
        // shown.
        return noData != null && noData.getVisibility() == View.VISIBLE;
    }

    static void idleUntil(BooleanSupplier done) throws InterruptedException {
        // At most 500 rounds of 20 ms, about 10 s. The sleep lets server threads reply, and idling
        // then runs the callbacks they posted. If the condition never holds, the loop ends quietly
        // and the caller's asserts report the failure.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}

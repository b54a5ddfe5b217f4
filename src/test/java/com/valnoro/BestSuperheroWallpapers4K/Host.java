package com.valnoro.BestSuperheroWallpapers4K;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.PicassoProvider;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Does Android's part under Robolectric: starts the app from its launch intent, starts each screen
 * the app asks for, and waits for the work the app hands to other threads.
 */
public final class Host {

    private Host() {
    }

    /** Starts the launcher activity from the app's launch intent, as the launcher does. */
    public static Activity launch() {
        Context context = RuntimeEnvironment.getApplication();
        // Robolectric creates none of the manifest's providers, and Picasso.get() needs its own;
        // Picasso's singleton would outlive the Application of the test before.
        ReflectionHelpers.setStaticField(Picasso.class, "singleton", null);
        // The authority is built from the package name, so it follows the app's package.
        Robolectric.setupContentProvider(PicassoProvider.class, context.getPackageName() + ".com.squareup.picasso");
        // With no launcher activity this intent is null, and start fails on getComponent.
        return start(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
    }

    /** Starts the screen that the app asked for last. */
    public static Activity next(Activity from) {
        // Each call takes one recorded intent; with none left it gives null and start fails.
        return start(shadowOf(from).getNextStartedActivity());
    }

    @SuppressWarnings("unchecked")
    public static Activity start(Intent intent) {
        try {
            // Only explicit intents work here; an intent without a component, such as a chooser,
            // fails with NullPointerException.
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper, 20 ms at a time, until the condition holds; fails after ten seconds. */
    public static void waitUntil(BooleanSupplier condition) {
        // 250 rounds, each moving the looper clock 20 ms and sleeping 20 ms, so the looper
        // advances 5 s in all. The condition is checked only after the first idle.
        for (int i = 0; i < 250; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                // The real sleep gives threads outside the looper, such as Picasso's loads, time
                // to finish.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("timed out");
    }

    /** Taps the control and runs the AsyncTask it starts on a worker thread; a crash there fails. */
    public static void tapAndRunTask(View control) {
        // An array, so the lambda can store into it.
        Throwable[] crash = new Throwable[1];
        ShadowPausedAsyncTask.overrideExecutor(task -> {
            Thread worker = new Thread(task);
            worker.setUncaughtExceptionHandler((thread, e) -> crash[0] = e);
            worker.start();
            try {
                // A task still running after 10 s is not failed here; the click returns with it
                // running.
                worker.join(10_000);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        });
        control.performClick();
        // Read after join, so a crash thrown before the worker ended is seen here rather than lost
        // on that thread.
        if (crash[0] != null) {
            throw new AssertionError(crash[0]);
        }
        // Runs what the task posted back to the main thread, such as onPostExecute.
        shadowOf(Looper.getMainLooper()).idle();
    }
}

/*
 * Builds share intents and the setting the relay activity needs: a Form screen carrying the
 * ReceiveShared component and registered as the package's MAIN/LAUNCHER activity. shared makes the
 * intent, and share prepares the screen and creates the relay with it. start runs that path once
 * from the type and value system properties and prints the relaunch target and its start value.
 */
package com.talmevan.ReceiveShared;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;

import com.google.appinventor.components.runtime.Form;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPackageManager;

// The App Inventor app's part: its screen, with the component on it, is the launcher that a share
// relaunches. Run it with: mvn -q test -Dtest=ShareExample -Dtype=text/plain -Dvalue=hi
@RunWith(RobolectricTestRunner.class)
public class ShareExample {

    // An ACTION_SEND intent of the MIME type; a null value leaves the extra out.
    static Intent shared(String type, String value) {
        Intent intent = new Intent(Intent.ACTION_SEND).setType(type);
        if (value == null)
            return intent;
        return type.startsWith("text/")
                ? intent.putExtra(Intent.EXTRA_TEXT, value)
                : intent.putExtra(Intent.EXTRA_STREAM, Uri.parse(value));
    }

    // Places the component on a launcher screen, then shares the intent with the relay activity.
    static ReceiveShared.ReceiveActivty share(Intent intent) throws Exception {
        Form screen = Robolectric.buildActivity(Form.class).create().get();
        new ReceiveShared(screen);
        ComponentName launcher = new ComponentName(screen, Form.class);
        ShadowPackageManager packages = shadowOf(screen.getPackageManager());
        // Registering Form under MAIN and LAUNCHER makes it resolvable as the package's launcher,
        // the class the tests expect to be started.
        packages.addActivityIfNotPresent(launcher);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        packages.addIntentFilterForActivity(launcher, filter);
        // create runs the relay's onCreate with the intent before returning, so its started
        // activity can be read at once.
        return Robolectric.buildActivity(ReceiveShared.ReceiveActivty.class, intent).create().get();
    }

    @Test
    public void start() throws Exception {
        Intent intent = shared(System.getProperty("type", "text/plain"), System.getProperty("value", "hi"));
        Intent relaunch = shadowOf(share(intent)).getNextStartedActivity();
        System.out.println(relaunch.getComponent().getClassName() + " " + relaunch.getStringExtra("APP_INVENTOR_START"));
    }
}

/*
 * Checks, through Robolectric, what the relay activity does with an ACTION_SEND intent. It must
 * start the launcher Form with an APP_INVENTOR_START extra holding a two-item JSON array of the
 * shared value and its kind, and then finish. The startValue helpers build the intent and launcher
 * through ShareExample, read the next started activity from the shadow and decode that extra.
 */
package com.talmevan.ReceiveShared;

import static com.talmevan.ReceiveShared.ShareExample.share;
import static com.talmevan.ReceiveShared.ShareExample.shared;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.google.appinventor.components.runtime.Form;

import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ReceiveSharedTest {

    // The start value that the launcher gets, decoded.
    private static List<String> startValue(String type, String value) throws Exception {
        return startValue(shadowOf(share(shared(type, value))).getNextStartedActivity());
    }

    private static List<String> startValue(Intent relaunch) throws Exception {
        JSONArray list = new JSONArray(relaunch.getStringExtra("APP_INVENTOR_START"));
        // Fails unless the array has exactly two entries, so a malformed start value is reported
        // here rather than by getString.
        assertEquals(2, list.length());
        return Arrays.asList(list.getString(0), list.getString(1));
    }

    @Test
    public void sharedTextRelaunchesTheLauncherAndFinishes() throws Exception {
        ReceiveShared.ReceiveActivty relay = share(shared("text/plain", "hi"));
        Intent relaunch = shadowOf(relay).getNextStartedActivity();
        assertEquals(Form.class.getName(), relaunch.getComponent().getClassName());
        assertEquals(Arrays.asList("hi", "text"), startValue(relaunch));
        assertTrue(relay.isFinishing());
    }

    @Test
    public void sharedFilesGiveTheUriAndTheirKind() throws Exception {
        for (String kind : new String[] {"image", "video", "audio"}) {
            assertEquals(Arrays.asList("content://media/external/images/7", kind), startValue(kind + "/x", "content://media/external/images/7"));
            // A file URI is expected back as its bare path and a content URI whole, with the kind
            // taken from the MIME type's first part.
            assertEquals(Arrays.asList("/sdcard/a.png", kind), startValue(kind + "/x", "file:///sdcard/a.png"));
        }
    }

    @Test
    public void missingExtrasAndOtherTypesGiveEmptyStrings() throws Exception {
        assertEquals(Arrays.asList("", "text"), startValue("text/plain", null));
        assertEquals(Arrays.asList("", "image"), startValue("image/png", null));
        // A type outside text, image, video and audio is expected to give two empty strings even
        // with a stream extra.
        assertEquals(Arrays.asList("", ""), startValue("application/pdf", "content://media/7"));
    }
}

/*
 * Lets an App Inventor app receive content shared to it from other apps. The annotations register
 * the nested activity for ACTION_SEND shares of text, image, audio or video. When a share arrives,
 * the activity reduces it to a result string and a type tag. It then relaunches the app's own
 * launcher activity with both values packed as a JSON list, and closes itself. The component class
 * holds no state of its own.
 */
package com.talmevan.ReceiveShared;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.google.appinventor.components.annotations.DesignerComponent;
import com.google.appinventor.components.annotations.SimpleObject;
import com.google.appinventor.components.annotations.UsesActivities;
import com.google.appinventor.components.annotations.androidmanifest.ActionElement;
import com.google.appinventor.components.annotations.androidmanifest.ActivityElement;
import com.google.appinventor.components.annotations.androidmanifest.CategoryElement;
import com.google.appinventor.components.annotations.androidmanifest.DataElement;
import com.google.appinventor.components.annotations.androidmanifest.IntentFilterElement;
import com.google.appinventor.components.common.ComponentCategory;
import com.google.appinventor.components.runtime.AndroidNonvisibleComponent;
import com.google.appinventor.components.runtime.ComponentContainer;
import com.google.appinventor.components.runtime.util.JsonUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The activity name uses the binary name with "$" because the activity is a nested class; the
 * intent filter pairs ACTION_SEND and the DEFAULT category with four MIME families.
 */
@DesignerComponent(version = 1,
        description = "Receive shared files<br> Developed by Alex Example",
        category = ComponentCategory.EXTENSION,
        nonVisible = true,
        iconName = "https://images.example/receiveshared/icon.png")
@SimpleObject(external = true)
@UsesActivities(
        activities = {
                @ActivityElement(
                        name = "com.talmevan.ReceiveShared.ReceiveShared$ReceiveActivty",
                        intentFilters = {
                                @IntentFilterElement(
                                        actionElements = {
                                                @ActionElement(name = Intent.ACTION_SEND),
                                        },
                                        categoryElements = {
                                                @CategoryElement(name = Intent.CATEGORY_DEFAULT)
                                        },
                                        dataElements = {
                                                @DataElement(mimeType = "text/*"),
                                                @DataElement(mimeType = "image/*"),
                                                @DataElement(mimeType = "audio/*"),
                                                @DataElement(mimeType = "video/*")
                                        }
                                )
                        }
                )
        }
)
public final class ReceiveShared extends AndroidNonvisibleComponent {

    // Registers with the container's form through the base class; no other setup is done.
    public ReceiveShared(ComponentContainer container) {
        super(container.$form());
    }

    // Must be public and static so Android can create it by the name given in the manifest,
    // without an enclosing instance.
    public static class ReceiveActivty extends Activity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            try {
                super.onCreate(savedInstanceState);

                Intent intent = getIntent();
                if (intent != null) {
                    if (intent.getAction().equals(Intent.ACTION_SEND)) {

                        // Both values start empty, so a MIME type outside the four handled
                        // prefixes is passed on as ["", ""].
                        String type = "";
                        String result = "";

                        if (intent.getType().startsWith("text/")) {
                            // A text share with no EXTRA_TEXT is passed on as an empty string
                            // rather than null.
                            String extra = intent.getStringExtra(Intent.EXTRA_TEXT);
                            if (extra == null)
                                extra = "";
                            result = extra;
                            type = "text";

                        } else if (intent.getType().startsWith("image/")) {
                            Uri extra = intent.getParcelableExtra(Intent.EXTRA_STREAM);
                            // A file Uri gives its path; any other Uri, such as a content address,
                            // is sent whole so the app can open it. A missing stream gives "".
                            result = extra == null ? "" : "file".equals(extra.getScheme()) ? extra.getPath() : extra.toString();
                            type = "image";

                        } else if (intent.getType().startsWith("video/")) {
                            // Same rule as the image branch: a file Uri yields its path, other
                            // Uris are sent whole, and a missing stream gives "".
                            Uri extra = intent.getParcelableExtra(Intent.EXTRA_STREAM);
                            result = extra == null ? "" : "file".equals(extra.getScheme()) ? extra.getPath() : extra.toString();
                            type = "video";
                        } else if (intent.getType().startsWith("audio/")) {
                            Uri extra = intent.getParcelableExtra(Intent.EXTRA_STREAM);
                            result = extra == null ? "" : "file".equals(extra.getScheme()) ? extra.getPath() : extra.toString();
                            type = "audio";
                        }

                        // Order is fixed: result first, type second, so shared text "hi" becomes
                        // the JSON list ["hi","text"].
                        List<String> params = new ArrayList<>();
                        params.add(result);
                        params.add(type);

                        // Asks for the launch intent of this same package, so the app's main
                        // screen opens with the JSON list as the start value App Inventor reads
                        // from this extra.
                        Intent launcherIntent = getPackageManager().getLaunchIntentForPackage(getPackageName());
                        launcherIntent.putExtra("APP_INVENTOR_START", JsonUtil.getJsonRepresentation(params));

                        startActivity(launcherIntent);
                        // Finishing removes this pass-through activity, so going back does not
                        // return to it.
                        finish();
                    }
                }
            } catch (Throwable thrown) {
                // The throw keyword only tells the compiler that control ends here; rethrow itself
                // never returns.
                throw rethrow(thrown);
            }
        }

        // Rethrows any throwable, checked ones included, without wrapping it.
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            // The cast is unchecked and erased at runtime, so the original throwable propagates
            // unchanged. The call site infers T as RuntimeException, so onCreate needs no throws
            // clause.
            throw (T) thrown;
        }
    }
}

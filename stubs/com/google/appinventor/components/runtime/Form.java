// Stand-in for App Inventor's runtime, which no registry serves.
// The app's screen, and its launcher activity.
package com.google.appinventor.components.runtime;

import android.app.Activity;

public class Form extends Activity implements ComponentContainer {
    @Override
    public Form $form() {
        return this;
    }
}

// Stand-in for App Inventor's runtime, which no registry serves.
package com.google.appinventor.components.runtime.util;

import java.util.List;

import org.json.JSONArray;

public class JsonUtil {
    // The JSON text of a list: ["hi","text"] for the list hi, text.
    public static String getJsonRepresentation(List<?> list) {
        // Unlike App Inventor, lists only.
        return new JSONArray(list).toString();
    }
}

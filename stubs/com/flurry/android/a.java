// Stand-in for the Flurry analytics agent, under the short name that the code calls (the served
// agent lacks two of the calls and needs an API key; see README.md): it keeps the session and the
// events in memory and writes each event to the log.
package com.flurry.android;

import android.content.Context;
import android.util.Log;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class a {

    /**
     * Every event recorded, in order: its name and its parameters.
     */
    public static final List<Map.Entry<String, Map<String, String>>> events = new ArrayList<>();

    /**
     * Screens that started the session and have not ended it yet. One session spans them all.
     */
    private static int openStarts;

    /**
     * Starts the session, or joins the one that is open; the listener hears of a new one.
     */
    public static void a(Context context, b listener) {
        if (openStarts++ == 0 && listener != null) {
            listener.a();
        }
    }

    public static boolean a() {
        return openStarts > 0;
    }

    /**
     * Ends the session once every screen that started it has ended it.
     */
    public static void b() {
        if (openStarts > 0) {
            openStarts--;
        }
    }

    public static void a(String eventId, String value) {
        a(eventId, Collections.singletonMap(eventId, value));
    }

    public static void a(String eventId, Map<String, String> parameters) {
        events.add(new AbstractMap.SimpleImmutableEntry<String, Map<String, String>>(
                eventId, new HashMap<>(parameters)));
        Log.i("Flurry", eventId + " " + parameters);
    }
}

/*
 * Lets tests act as the Dart side of a method channel: start builds and sets up the activity under
 * Robolectric, call sends one method on a named channel and returns the Dart object that recorded
 * the answer, and map packs alternating keys and values into an arguments map.
 */
package app.printing;

import java.util.HashMap;

/** The Dart side in tests: calls the app's channels through the engine stand-in and keeps the answer. */
final class Dart implements channel.CallResult {

    /**
     * Stays "no reply" if none of the three result methods ran, so an unanswered call is visible
     * to the test.
     */
    Object value = "no reply";
    Object details;

    @Override
    public void success(Object result) {
        this.value = result;
    }

    @Override
    public void error(String code, String message, Object details) {
        this.value = "error " + code + ": " + message;
        this.details = details;
    }

    @Override
    public void notImplemented() {
        this.value = "notImplemented";
    }

    static MainActivity start() {
        return org.robolectric.Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    static Dart call(MainActivity activity, String channel, Object codec, String method, Object arguments) {
        Dart reply = new Dart();
        new MultiChannel(activity.flutterEngine.peer, channel, codec, 25).invoke(method, arguments, reply);
        return reply;
    }

    static HashMap<String, Object> map(Object... keysAndValues) {
        HashMap<String, Object> map = new HashMap<String, Object>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }
}

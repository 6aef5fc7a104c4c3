/*
 * Robolectric tests that drive the running MainActivity's platform channels through Dart, which
 * encodes a call, sends it on a channel and decodes the reply into value and details. Replies come
 * back as the result, as "error <code>: <message>", or as "notImplemented". The tests cover method
 * and message channel error handling, and the platform, localization, process-text, keyboard,
 * scribe and mouse-cursor handlers. They also cover key event routing through the responders, and
 * smaller MultiHandler roles such as config queues, Dart callbacks, argument lookup and font
 * delivery.
 */
package app.printing;

import static app.printing.Dart.map;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;

import codec.JsonCodec;
import codec.StandardCodec;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;

import library.version.MultiTypeHolder;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChannelsTest {

    /**
     * JUnit creates one instance per test method, so each test gets a fresh activity.
     */
    private final MainActivity activity = Dart.start();

    private Dart call(String channel, Object codec, String method, Object arguments) {
        return Dart.call(activity, channel, codec, method, arguments);
    }

    /**
     * A JSON-codec call returning only the decoded value.
     */
    private Object json(String channel, String method, Object arguments) {
        return call(channel, JsonCodec.INSTANCE, method, arguments).value;
    }

    private Object standard(String channel, String method, Object arguments) {
        return call(channel, StandardCodec.INSTANCE, method, arguments).value;
    }

    @Test
    public void methodChannelRepliesWithAHandlersErrorAndLetsAMalformedCallThrough() {
        // This handler throws, and the channel turns the exception into an error reply instead of
        // propagating it.
        new MultiChannel(activity.flutterEngine, "test", StandardCodec.INSTANCE, 25).setHandler((call, result) -> {
            throw new IllegalStateException("broken");
        });
        Dart reply = call("test", StandardCodec.INSTANCE, "any", null);
        // The error code is "error" with the exception's message; the details include its type and
        // message.
        assertEquals("error error: broken", reply.value);
        assertTrue(((String) reply.details).contains("IllegalStateException: broken"));
        // The malformed call reaches the sender.
        assertThrows(IllegalArgumentException.class, () -> activity.flutterEngine.peer.send("test", java.nio.ByteBuffer.wrap(new byte[] {9}), null));
        // A call with null arguments and no result callback completes without throwing.
        new MultiChannel(activity.flutterEngine.peer, "test", StandardCodec.INSTANCE, 25).invoke("any", null, null);
    }

    @Test
    public void messageChannelRepliesThroughItsConverterAndNullWhenTheListenerThrows() {
        List<Object> replies = new ArrayList<Object>();
        // echo replies with the message followed by an exclamation mark.
        new messages.NamedChannel(activity.flutterEngine, "echo", JsonCodec.INSTANCE).setMessageHandler((message, reply) -> reply.reply(message + "!"));
        new messages.NamedChannel(activity.flutterEngine, "bad", JsonCodec.INSTANCE).setMessageHandler((message, reply) -> {
            throw new IllegalStateException();
        });
        // Sent from the peer side, so each message reaches the activity's handler and the reply
        // returns to replies::add.
        new messages.NamedChannel(activity.flutterEngine.peer, "echo", JsonCodec.INSTANCE).send("hi", replies::add);
        new messages.NamedChannel(activity.flutterEngine.peer, "bad", JsonCodec.INSTANCE).send("hi", replies::add);
        // The throwing listener yields a null reply rather than an exception at the sender.
        assertEquals(Arrays.asList("hi!", null), replies);
    }

    @Test
    public void platformChannelDecodesSystemChromeCallsAndRefusesUnknownValues() throws Exception {
        // A known overlay name is accepted, and the call answers null.
        assertNull(json("flutter/platform", "SystemChrome.setEnabledSystemUIOverlays", Arrays.asList("SystemUiOverlay.top")));
        // An unknown mode reaches the caller as an error reply carrying UiMode.fromValue's
        // message.
        assertEquals("error error: No such SystemUiMode: SystemUiMode.sideways", json("flutter/platform", "SystemChrome.setEnabledSystemUIMode", "SystemUiMode.sideways"));
        // Clipboard calls have no handler here.
        assertEquals("notImplemented", json("flutter/platform", "Clipboard.getData", null));
        JSONArray overlays = new JSONArray(Arrays.asList("SystemUiOverlay.bottom", "SystemUiOverlay.top", "SystemUiOverlay.bottom"));
        // Order and duplicates are kept as given.
        assertEquals(Arrays.asList(platform.UiOverlay.BOTTOM_OVERLAYS, platform.UiOverlay.TOP_OVERLAYS, platform.UiOverlay.BOTTOM_OVERLAYS), MultiHandler.parseOverlays(null, overlays));
        // An explicit null colour and an absent key both come out null; only the brightness is
        // parsed.
        config.MultiConfig style = MultiHandler.parseStyle(null, new JSONObject("{\"statusBarIconBrightness\": \"Brightness.dark\", \"statusBarColor\": null}"));
        assertEquals(Arrays.asList(null, platform.Brightness.DARK, null), Arrays.asList(style.statusBarColor, style.statusBarIconBrightness, style.systemNavigationBarColor));
    }

    @Test
    public void localizationAnswersTheAppsStringResources() {
        String method = "Localization.getStringResource";
        // Without a locale the default resource is used; with fr-FR, the French one.
        assertEquals("Printing", json("flutter/localization", method, map("key", "app_name")));
        assertEquals("Impression", json("flutter/localization", method, map("key", "app_name", "locale", "fr-FR")));
        // A missing key is an error reply, even when a locale is given.
        assertEquals("error error: No value for key", json("flutter/localization", method, map("locale", "fr")));
        assertEquals("notImplemented", json("flutter/localization", "Localization.other", map()));
    }

    @Test
    public void processTextListsTheActivitiesThatProcessText() {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new android.content.pm.ActivityInfo();
        info.activityInfo.name = "a.Translate";
        info.activityInfo.packageName = "a";
        info.nonLocalizedLabel = "Translate";
        // Registers one activity that answers ACTION_PROCESS_TEXT for plain text.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_PROCESS_TEXT).setType("text/plain"), info);
        // The reply maps each activity's class name to its label.
        assertEquals(map("a.Translate", "Translate"), standard("flutter/processtext", "ProcessText.queryTextActions", null));
        assertEquals("notImplemented", standard("flutter/processtext", "ProcessText.processTextAction", null));
    }

    @Test
    public void channelsGivenNothingToAnswerWithAreNotImplemented() {
        assertEquals("notImplemented", json("flutter/textinput", "TextInput.show", null));
        assertEquals("notImplemented", json("flutter/navigation", "routeUpdated", null));
        assertEquals("notImplemented", standard("flutter/platform_views", "create", null));
        assertEquals("notImplemented", standard("flutter/spellcheck", "SpellCheck.initiateSpellCheck", null));
        // editingState maps its five arguments to the framework's field names, in order.
        assertEquals(map("text", "abc", "selectionBase", 1, "selectionExtent", 2, "composingBase", -1, "composingExtent", -1), MultiHandler.editingState("abc", 1, 2, -1, -1));
    }

    @Test
    public void keyEventsGoToTheFrameworkAndTheActivityActsOnlyOnThoseItLeaves() {
        List<JSONObject> sent = new ArrayList<JSONObject>();
        // Collects every key event message, answering handled for the first two and unhandled for
        // the rest.
        new messages.NamedChannel(activity.flutterEngine.peer, "flutter/keyevent", JsonCodec.INSTANCE).setMessageHandler((message, reply) -> {
            sent.add((JSONObject) message);
            reply.reply(map("handled", sent.size() <= 2));
        });
        KeyEvent down = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        KeyEvent up = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK);
        // Down and up are handled, so the activity returns true and does not finish.
        assertEquals(Arrays.asList(true, true, false), Arrays.asList(activity.dispatchKeyEvent(down), activity.dispatchKeyEvent(up), activity.isFinishing()));
        // The third and fourth events come back unhandled, so the activity acts on back itself and
        // finishes.
        activity.dispatchKeyEvent(down);
        activity.dispatchKeyEvent(up);
        assertTrue(activity.isFinishing());
        // Each message carries type, keymap and key code.
        assertEquals(Arrays.asList("keydown", "android", KeyEvent.KEYCODE_BACK, "keyup"), Arrays.asList(sent.get(0).opt("type"), sent.get(0).opt("keymap"), sent.get(0).opt("keyCode"), sent.get(1).opt("type")));
        events.EventCallback other = new events.EventCallback();
        // An ACTION_MULTIPLE event given to the second responder is answered unhandled and sends
        // no message, since sent holds only 5 after one more key.
        activity.responders[1].handleEvent(new KeyEvent(0, 0, KeyEvent.ACTION_MULTIPLE, KeyEvent.KEYCODE_A, 2), other);
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A));
        // The fifth message, for the A key, carries its character.
        assertEquals(Arrays.asList(false, 5, "a"), Arrays.asList(other.value, sent.size(), sent.get(4).opt("character")));
    }

    @Test
    public void keyboardStateIsThePressedKeysOfTheFirstResponder() {
        // Key B pressed with scan code 48.
        activity.dispatchKeyEvent(new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_B, 0, 0, 0, 48));
        // Pressed keys map scan code to key code, both as longs.
        assertEquals(java.util.Collections.singletonMap(48L, (long) KeyEvent.KEYCODE_B), standard("flutter/keyboard", "getKeyboardState", null));
        activity.dispatchKeyEvent(new KeyEvent(0, 0, KeyEvent.ACTION_UP, KeyEvent.KEYCODE_B, 0, 0, 0, 48));
        // Releasing the key empties the map.
        assertEquals(map(), standard("flutter/keyboard", "getKeyboardState", null));
        assertEquals("notImplemented", standard("flutter/keyboard", "other", null));
        // Before a tracker is attached, any call gets the (empty) current map.
        new MultiChannel(activity.flutterEngine, "detached", StandardCodec.INSTANCE, 25).setHandler(new MultiHandler(new TaggedHolder(16, null)));
        assertEquals(map(), standard("detached", "other", null));
    }

    @Test
    public void scribeAnswersWithTheInputMethodManager() {
        // Both availability queries answer false, and starting handwriting answers null.
        assertEquals(false, json("flutter/scribe", "Scribe.isFeatureAvailable", null));
        assertEquals(false, json("flutter/scribe", "Scribe.isStylusHandwritingAvailable", null));
        assertNull(json("flutter/scribe", "Scribe.startStylusHandwriting", null));
    }

    @Test
    public void smallerRolesOfTheEmbedding() throws Exception {
        platform.ConfigEntry entry = new platform.ConfigEntry(3);
        ConcurrentLinkedQueue<platform.ConfigEntry> queue = new ConcurrentLinkedQueue<platform.ConfigEntry>(Arrays.asList(entry, new platform.ConfigEntry(4)));
        // Replying removes that entry from the config queue, leaving only generation 4.
        new MultiHandler(20, entry, new MultiChannel(queue, null, null, 0)).reply(null);
        assertEquals(1, queue.size());
        assertFalse(queue.contains(entry));

        // A bundle path plus callback information; toString lists the path, library and function.
        MultiHandler callback = new MultiHandler(null, "/bundle", new io.flutter.view.FlutterCallbackInformation("main", "package:app/main.dart"));
        assertEquals("DartCallback( bundle path: /bundle, library path: package:app/main.dart, function: main )", callback.toString());

        // lookup reads a key from a Map or a JSONObject, and gives null when there are no
        // arguments.
        assertEquals(Arrays.asList(1, 2, null), Arrays.asList(new MultiHandler(2, "m", map("a", 1)).lookup("a"), new MultiHandler(2, "m", new JSONObject("{\"a\": 2}")).lookup("a"), new MultiHandler(2, "m", null).lookup("a")));

        events.EventCallback pending = new events.EventCallback();
        pending.onHandled(true);
        Dart result = new Dart();
        // fail clears the pending callback's handled state and sends the error to the result.
        new MultiHandler(0, pending, new TaggedHolder(0, result)).fail("busy", "Try again");
        assertEquals(Arrays.asList(false, null, "error busy: Try again"), Arrays.asList(pending.isSet, pending.value, result.value));

        futures.ResultCompleter font = new futures.ResultCompleter();
        futures.ResultCompleter missing = new futures.ResultCompleter();
        Handler main = new Handler(Looper.getMainLooper());
        // Font results are delivered through the main handler, so nothing completes until the
        // looper runs.
        new MultiHandler(0, new HandlerAdapter(0, font), main).deliver(new fonts.FontResult(0, "typeface"));
        // A result with status 3 and no typeface fails with that status in the message.
        new MultiHandler(0, new HandlerAdapter(0, missing), main).deliver(new fonts.FontResult(3, null));
        assertFalse(font.done);
        // Draining the main looper runs both deliveries.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("typeface", "Font request failed: 3"), Arrays.asList(font.value, missing.error.getMessage()));
    }

    @Test
    public void mouseCursorSetsTheViewsPointerIconByName() {
        // The first child of the content view is the view whose pointer icon is checked.
        android.view.View view = ((android.view.ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        String[] kinds = {"grab", "resizeDownLeft", "unknown"};
        for (int i = 0; i < kinds.length; i++) {
            // Every kind, even an unknown one, answers true.
            assertEquals(true, standard("flutter/mousecursor", "activateSystemCursor", map("kind", kinds[i])));
            // The expected pointer-icon type for each kind in order; an unknown kind still sets an
            // icon.
            assertEquals(new int[] {1020, 1016, 1000}[i], view.getPointerIcon().getType());
        }
        assertEquals("notImplemented", standard("flutter/mousecursor", "other", null));
    }
}

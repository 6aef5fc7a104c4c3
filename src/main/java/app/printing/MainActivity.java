/*
 * onCreate sets a PointerView as content and wires handlers onto flutterEngine. The printing,
 * keyboard, scribe and mouse cursor channels get explicit handlers. Several MultiHandler and
 * MultiTypeHolder objects are built with the engine and not kept, so whatever they do happens in
 * their constructors. Key events then pass through responders in array order, with the default
 * dispatch as fallback.
 */
package app.printing;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;

import engine.FlutterEngine;

import io.flutter.plugin.editing.ScribePlugin;

import library.version.MultiTypeHolder;

/**
 * The app's launcher activity. As the Flutter embedding does when its engine starts, it binds the
 * printing plugin and the system channels on the engine's messenger, each handler handed what it
 * reads.
 */
public class MainActivity extends Activity {

    /** The engine's messenger; its peer is the Dart side. */
    public final FlutterEngine flutterEngine = new FlutterEngine();
    /** The key event responders: the tracker of pressed keys, then the framework's channel. */
    public keys.KeyHandler[] responders;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ui.PointerView view = new ui.PointerView(this);
        setContentView(view);
        ChannelHolder printing = new ChannelHolder(flutterEngine, "printing", channels.StandardConverters.shared, 25);
        printing.setHandler(new MultiHandler(5, this, printing));
        new MultiHandler(flutterEngine, 21);
        new MultiHandler(flutterEngine, 18);
        // After construction, the handler's second field is replaced with a CallbackHolder over
        // this activity, the Context that lookupString reads strings from.
        new MultiHandler(flutterEngine, 0).second = new CallbackHolder(13, this);
        new MultiHandler(flutterEngine, getPackageManager());
        new MultiTypeHolder(flutterEngine, 20);
        new MultiTypeHolder(flutterEngine, 22);
        new MultiTypeHolder(flutterEngine, 0);
        // The order matters: dispatchKeyEvent asks the pressed-key tracker before the framework's
        // channel.
        responders = new keys.KeyHandler[] {new keys.PressedKeyTracker(), new MultiHandler(new platform.KeyEventSender(flutterEngine))};
        TaggedHolder keyboard = new TaggedHolder(16, new MultiChannel(responders, null, null, 16));
        new MultiChannel(flutterEngine, "flutter/keyboard", channels.StandardConverters.shared, 25).setHandler(new MultiHandler(keyboard));
        ScribePlugin scribe = new ScribePlugin(getSystemService(InputMethodManager.class), view);
        new MultiChannel(flutterEngine, "flutter/scribe", channels.JsonConverters.shared, 25).setHandler(new MultiTypeHolder(0, new ValueWrapper(scribe)));
        MultiTypeHolder cursor = new MultiTypeHolder(0, new MultiHandler(0, view, null));
        new MultiChannel(flutterEngine, "flutter/mousecursor", channels.StandardConverters.shared, 25).setHandler((call, result) -> {
            // Only activateSystemCursor is served: its "kind" argument goes to the cursor holder,
            // and the reply is true.
            if (call.first.equals("activateSystemCursor")) {
                cursor.setPointerIconType((String) call.lookup("kind"));
                result.success(true);
            } else {
                result.notImplemented();
            }
        });
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // The engine stand-in answers at once, so each answer is in once its responder has run.
        boolean handled = false;
        for (keys.KeyHandler responder : responders) {
            events.EventCallback callback = new events.EventCallback();
            responder.handleEvent(event, callback);
            // Answers are ORed, and no responder is skipped once one has handled the event. A null
            // value counts as unhandled.
            handled |= Boolean.TRUE.equals(callback.value);
        }
        // The default dispatch runs only when no responder handled the event.
        return handled || super.dispatchKeyEvent(event);
    }
}

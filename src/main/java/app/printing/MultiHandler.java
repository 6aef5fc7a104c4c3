/*
 * Implements one final class whose instances each play a single role, chosen by the int kind. The
 * roles are: Flutter channel message handling, Android key event forwarding, handling of printing
 * method calls, completion of futures, discovery of component registrars and transport backends
 * from manifest metadata, a camera map guarded by a monitor, and registries of crypto constructors
 * and wrappers. The two untyped fields, first and second, hold each role's state. Constructors
 * fill them per kind, and every method casts them to the types its role expects, so a method
 * called on an instance of the wrong kind fails with ClassCastException. Channel constructors
 * build a MultiChannel and attach a handler that points back to this instance, so incoming calls
 * reach onCall or onMessage here.
 */
package app.printing;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Handler;
import android.print.PrintAttributes;
import android.util.Log;
import android.util.LongSparseArray;
import android.view.KeyEvent;
import android.view.Surface;
import android.webkit.WebView;

import com.google.android.datatransport.cct.CctBackendFactory;
import com.google.android.datatransport.runtime.backends.TransportBackendDiscovery;

import io.flutter.view.FlutterCallbackInformation;

import library.version.MultiTypeHolder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.PriorityQueue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.locks.ReentrantLock;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each instance uses only the interface methods its kind supports. Several methods switch on kind,
 * and their default branch covers every kind not named in a case.
 */
public final class MultiHandler implements callbacks.FutureListener, registry.Component, channels.CallHandler, keys.KeyHandler, providers.ValueSource, channels.BinaryListener, channels.ReplySink {

    public static MultiHandler instance;
    public static state.SharedState shared;
    // The pointer icon names, built on first use by MultiTypeHolder.setPointerIconType.
    public static output.CompactMap registry;

    // Selects which role this instance plays.
    public final int kind;

    /**
     * What first and second hold depends on kind. For 3 they are a monitor and a camera map, for 8
     * the constructor and wrapper maps, for 13 a Context and a lazily built backend map, for 16
     * the keyboard reply map and the keyboard holder, and for 5 a Context and the MultiChannel
     * used for printing callbacks.
     */
    public Object first;
    public Object second;

    /**
     * Pre-builds the containers for kinds 29, 11, 8 and 3. Kind 7 and any unlisted kind leave both
     * fields null. For kind 3, first is a ReentrantLock that allCameras and addCameras use only as
     * a synchronized monitor, guarding the LinkedHashMap in second.
     */
    public MultiHandler(int kind) {
        this.kind = kind;
        switch (kind) {
            case 29:
                this.first = new Object();
                this.second = new LinkedHashMap();
                break;
            case 11:
                this.first = new LongSparseArray();
                this.second = new PriorityQueue();
                break;
            case 8:
                this.first = new HashMap();
                this.second = new HashMap();
                break;
            case 3:
                this.first = new ReentrantLock();
                this.second = new LinkedHashMap();
                break;
            case 7:
                break;
            default:
                break;
        }
    }

    /**
     * Stores both values as given, with no checks. Callers must supply the types that the kind's
     * methods will cast to.
     */
    public MultiHandler(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    /**
     * Kind 13 leaves second null on purpose, because backendFor treats null as "backend map not
     * loaded yet" and builds it from the Context in first on the first lookup.
     */
    public MultiHandler(Context ctx) {
        this.kind = 13;
        this.second = null;
        this.first = ctx;
    }

    /**
     * Kind 10 is used by handleEvent. The sender in first carries the channel that key messages go
     * out on, and the combiner in second turns each event's unicode value into the character that
     * is reported.
     */
    public MultiHandler(platform.KeyEventSender sender) {
        this.kind = 10;
        this.second = new keyboard.CharacterCombiner();
        this.first = sender;
    }

    /**
     * Kind 16 starts with an empty map in first. onCall's default branch replies with this map
     * while the keyboard holder's value is null, and replaces it with the pressed-key map once a
     * keyboard is present.
     */
    public MultiHandler(TaggedHolder keyboard) {
        this.kind = 16;
        this.second = keyboard;
        this.first = new HashMap();
    }

    /**
     * Kind 4 keeps the source in first and a nested kind 3 instance in second. That nested
     * instance supplies the monitor plus the LinkedHashMap used for camera storage.
     */
    public MultiHandler(registry.Source source) {
        this.kind = 4;
        MultiHandler guardedMap = new MultiHandler(3);
        this.first = source;
        this.second = guardedMap;
    }

    /**
     * Kind 21 binds "flutter/textinput", 18 binds "flutter/platform", and any other kind binds
     * "flutter/localization". The handler is attached after first is assigned, so the
     * channel is already stored when a message can arrive.
     */
    public MultiHandler(engine.Messenger messenger, int kind) {
        this.kind = kind;
        switch (kind) {
            case 21:
                TaggedHolder textInputHandler = new TaggedHolder(kind, this);
                MultiChannel textInputChannel = new MultiChannel(messenger, "flutter/textinput", channels.JsonConverters.shared, 25);
                this.first = textInputChannel;
                textInputChannel.setHandler(textInputHandler);
                break;
            case 18:
                HandlerAdapter platformHandler = new HandlerAdapter(13, this);
                MultiChannel platformChannel = new MultiChannel(messenger, "flutter/platform", channels.JsonConverters.shared, 25);
                this.first = platformChannel;
                platformChannel.setHandler(platformHandler);
                break;
            default:
                MultiTypeHolder localizationHandler = new MultiTypeHolder(18, this);
                MultiChannel localizationChannel = new MultiChannel(messenger, "flutter/localization", channels.JsonConverters.shared, 25);
                this.first = localizationChannel;
                localizationChannel.setHandler(localizationHandler);
                break;
        }
    }

    /**
     * Kind 12 keeps only the bundle path and the callback information, which toString formats. The
     * asset manager is not stored.
     */
    public MultiHandler(AssetManager assets, String path, FlutterCallbackInformation callback) {
        this.kind = 12;
        this.first = path;
        this.second = callback;
    }

    /**
     * The builder's maps are copied into fresh HashMaps. registerConstructor and registerWrapper
     * on this instance therefore add to the copies and leave the builder's maps unchanged.
     */
    public MultiHandler(crypto.RegistryBuilder builder) {
        this.kind = 8;
        this.first = new HashMap(builder.constructors);
        this.second = new HashMap(builder.wrappers);
    }

    /**
     * This publishes a handler that refers back to this instance into holder.value while the
     * constructor runs.
     */
    public MultiHandler(plugins.PluginBinding binding, TaggedHolder holder) {
        this.kind = 28;
        this.first = binding;
        this.second = holder;
        holder.value = new MultiTypeHolder(24, this);
    }

    /**
     * Kind 19 stores only the PackageManager in first. The process-text channel is created and
     * given a handler that refers back to this instance, but the channel is not kept in a field.
     */
    public MultiHandler(engine.Messenger messenger, PackageManager packMan) {
        this.kind = 19;
        HandlerAdapter processTextHandler = new HandlerAdapter(14, this);
        this.first = packMan;
        new MultiChannel(messenger, "flutter/processtext", channels.StandardConverters.shared, 25).setHandler(processTextHandler);
    }

    /**
     * The argument order is crossed: owner goes to second and sink goes to first. reply() relies on
     * this, because for the reply wrapper first is the sink and second is the owning handler.
     */
    public MultiHandler(Object owner, Object sink, int kind, boolean marker) {
        this.kind = kind;
        second = owner;
        first = sink;
    }

    @Override
    public void onFailure(Throwable throwable) {
        switch (this.kind) {
            case 1:
                // The message string is concatenated before require runs, even when the check
                // passes.
                checks.Conditions.require("Camera surface session should only fail with request cancellation. Instead failed due to:\n" + throwable, throwable instanceof RequestCancelledException);
                ((util.ResultConsumer)this.first).accept(new SurfaceResult(1, (Surface)this.second));
                return;

            case 0:
                if (throwable instanceof RequestCancelledException) {
                    // cancel(false) cancels without interrupting a running task, and require
                    // demands that the cancel call itself returns true.
                    checks.Conditions.require(null, ((futures.CancellableFuture)this.second).cancel(false));
                    return;
                }
                // A non-cancellation failure is not propagated for kind 0; the completer is set to
                // null exactly as onSuccess does for kind 0.
                checks.Conditions.require(null, ((futures.ResultCompleter)this.first).set(null));
                return;
            }
        ((futures.ResultCompleter)this.first).setException(throwable);
    }

    @Override
    public void onMessage(ByteBuffer message, messaging.BinaryReplySink reply) throws IOException {
        // Kind 24 serves a basic message channel, with the listener in first and the NamedChannel
        // in second. Every other kind serves a method channel, with the call handler in first and
        // the MultiChannel in second.
        switch (this.kind) {
            case 24: {
                messages.NamedChannel namedChannel = (messages.NamedChannel)this.second;
                try {
                    channels.MessageListener listener = (channels.MessageListener)this.first;
                    channels.MessageConverter converter = namedChannel.converter;
                    // The reply wrapper has kind 23, with this handler as owner (second) and the
                    // binary sink as first. reply() later reaches back through owner.second to
                    // encode the answer with the same converter that decoded the message.
                    listener.onMessage(converter.decode(message), new MultiHandler(this, reply, 23, false));
                }
                catch (RuntimeException runtimeException) {
                    Log.e("BasicMessageChannel#" + namedChannel.name, "Failed to handle message", runtimeException);
                    // If the listener throws, the error is logged under the channel's name and the
                    // sender still gets a reply, a null one.
                    reply.reply(null);
                }
                return;
            }
            default: {
                MultiChannel methodChannel = (MultiChannel)this.second;
                channels.CallConverter codec = (channels.CallConverter)methodChannel.second;
                // Decoding happens outside the try block, so a codec failure on a malformed call
                // is not turned into an error reply here and propagates to the caller of
                // onMessage.
                MultiHandler call = codec.decodeCall(message);
                try {
                    channels.CallHandler handler = (channels.CallHandler)this.first;
                    // The CallResult ties the reply sink to this handler so the call handler can
                    // answer asynchronously.
                    handler.onCall(call, new platform.CallResult(1, this, reply));
                }
                catch (RuntimeException runtimeException) {
                    Log.e("MethodChannel#" + methodChannel.third, "Failed to handle method call", runtimeException);
                    String errorMessage = runtimeException.getMessage();
                    String stackTrace = Log.getStackTraceString(runtimeException);
                    // A handler exception becomes an error envelope encoded by the same codec,
                    // carrying the exception message and the full stack trace as text.
                    reply.reply(codec.encodeError(errorMessage, stackTrace));
                }
                return;
            }
        }
    }

    @Override
    public void handleEvent(KeyEvent event, events.EventCallback callback) {
        int action = event.getAction();
        // Only ACTION_DOWN and ACTION_UP are forwarded. Any other action is reported as unhandled
        // at once, and no message is sent.
        if (action != KeyEvent.ACTION_DOWN && action != KeyEvent.ACTION_UP) {
            callback.onHandled(false);
            return;
        }
        // The combiner receives the unicode value that reflects the current meta state, and its
        // result becomes the "character" entry below.
        Character character = ((keyboard.CharacterCombiner)this.second).combine(event.getUnicodeChar());
        // The caller's callback is wrapped twice, first in bridge 15 and then in bridge 20, and
        // the outer bridge is what the channel's send receives as its reply handler.
        CallbackBridge handledBridge = new CallbackBridge(15, callback);
        platform.KeyEventSender sender = (platform.KeyEventSender)this.first;
        HashMap<String, Object> eventData = new HashMap<String, Object>();
        // ACTION_UP maps to "keyup", and the only other action that gets this far, ACTION_DOWN,
        // maps to "keydown".
        eventData.put("type", action == KeyEvent.ACTION_UP ? "keyup" : "keydown");
        eventData.put("keymap", "android");
        eventData.put("flags", event.getFlags());
        // getUnicodeChar(0) ignores modifiers while getUnicodeChar() applies the event's meta
        // state. For Shift+A, plainCodePoint is 97 ('a') and codePoint is 65 ('A').
        eventData.put("plainCodePoint", event.getUnicodeChar(0));
        eventData.put("codePoint", event.getUnicodeChar());
        eventData.put("keyCode", event.getKeyCode());
        eventData.put("scanCode", event.getScanCode());
        eventData.put("metaState", event.getMetaState());
        eventData.put("character", character.toString());
        eventData.put("source", event.getSource());
        eventData.put("deviceId", event.getDeviceId());
        eventData.put("repeatCount", event.getRepeatCount());
        sender.channel.send(eventData, new CallbackBridge(20, handledBridge));
    }

    @Override
    public void reply(Object message) {
        // Kind 20 retires a settings generation. first is the ConfigEntry and second is a
        // MultiChannel whose first is the shared ConcurrentLinkedQueue of entries.
        switch (this.kind) {
            case 20: {
                MultiChannel queueHolder = (MultiChannel)this.second;
                ((ConcurrentLinkedQueue)queueHolder.first).remove((platform.ConfigEntry)this.first);
                // After removal, an empty queue returns silently. A non-empty queue logs the
                // removed generation at error level.
                if (((ConcurrentLinkedQueue)queueHolder.first).isEmpty()) return;
                Log.e("SettingsChannel", "The queue becomes empty after removing config generation " + ((platform.ConfigEntry)this.first).generation);
                return;
            }
        }
        // For the kind 23 reply wrapper, second is the owning kind 24 handler, whose second is the
        // NamedChannel. Its converter encodes the message before it is passed to the binary sink
        // held in first.
        ByteBuffer byteBuffer = ((channels.MessageConverter)((messages.NamedChannel)((MultiHandler)this.second).second).converter).encode(message);
        ((messaging.BinaryReplySink)this.first).reply(byteBuffer);
    }

    /**
     * Converts each string through UiOverlay.fromValue, keeping input order. Only TOP_OVERLAYS and
     * BOTTOM_OVERLAYS are added. Repeated entries are added again, and an empty array yields an
     * empty list.
     */
    public static ArrayList parseOverlays(MultiHandler platformChannel, JSONArray systemUiModeStringList) throws NoSuchFieldException, JSONException {
        ArrayList<platform.UiOverlay> overlays = new ArrayList<platform.UiOverlay>();
        for (int i = 0; i < systemUiModeStringList.length(); ++i) {
            switch (platform.UiOverlay.fromValue(systemUiModeStringList.getString(i))) {
                case TOP_OVERLAYS: {
                    overlays.add(platform.UiOverlay.TOP_OVERLAYS);
                    break;
                }
                case BOTTOM_OVERLAYS: {
                    overlays.add(platform.UiOverlay.BOTTOM_OVERLAYS);
                }
            }
        }
        return overlays;
    }

    public static platform.UiMode parseUiMode(MultiHandler platformChannel, String systemUiModeString) throws NoSuchFieldException {
        platform.UiMode systemUiMode;
        // The default branch covers only UiMode constants that fromValue can return but that are
        // not listed, and it falls back to EDGE_TO_EDGE.
        switch (platform.UiMode.fromValue(systemUiModeString)) {
            case LEAN_BACK: {
                systemUiMode = platform.UiMode.LEAN_BACK;
                break;
            }
            case IMMERSIVE: {
                systemUiMode = platform.UiMode.IMMERSIVE;
                break;
            }
            case IMMERSIVE_STICKY: {
                systemUiMode = platform.UiMode.IMMERSIVE_STICKY;
                break;
            }
            case EDGE_TO_EDGE: {
                systemUiMode = platform.UiMode.EDGE_TO_EDGE;
                break;
            }
            default: {
                systemUiMode = platform.UiMode.EDGE_TO_EDGE;
            }
        }
        return systemUiMode;
    }

    public static config.MultiConfig parseStyle(MultiHandler platformChannel, JSONObject data) throws NoSuchFieldException, JSONException {
        // With org.json, isNull is true for both a missing key and an explicit JSON null. Either
        // case leaves the matching MultiConfig argument null, and the same holds for each field
        // below.
        Integer statusBarColor = !data.isNull("statusBarColor") ? Integer.valueOf(data.getInt("statusBarColor")) : null;
        // A brightness string that fromValue does not accept ends the whole parse through its
        // declared exception, so no partial config is returned.
        platform.Brightness statusBarIconBrightness = !data.isNull("statusBarIconBrightness") ? platform.Brightness.fromValue(data.getString("statusBarIconBrightness")) : null;
        Boolean systemStatusBarContrastEnforced = !data.isNull("systemStatusBarContrastEnforced") ? Boolean.valueOf(data.getBoolean("systemStatusBarContrastEnforced")) : null;
        Integer systemNavigationBarColor = !data.isNull("systemNavigationBarColor") ? Integer.valueOf(data.getInt("systemNavigationBarColor")) : null;
        platform.Brightness systemNavigationBarIconBrightness = !data.isNull("systemNavigationBarIconBrightness") ? platform.Brightness.fromValue(data.getString("systemNavigationBarIconBrightness")) : null;
        Integer systemNavigationBarDividerColor = !data.isNull("systemNavigationBarDividerColor") ? Integer.valueOf(data.getInt("systemNavigationBarDividerColor")) : null;
        Boolean systemNavigationBarContrastEnforced = !data.isNull("systemNavigationBarContrastEnforced") ? Boolean.valueOf(data.getBoolean("systemNavigationBarContrastEnforced")) : null;
        return new config.MultiConfig(statusBarColor, statusBarIconBrightness, systemStatusBarContrastEnforced, systemNavigationBarColor, systemNavigationBarIconBrightness, systemNavigationBarDividerColor, systemNavigationBarContrastEnforced);
    }

    /**
     * Reads one argument of a decoded method call, whose arguments sit in second. Null arguments
     * give null for every name. A Map or JSONObject gives the value for that key, or null when it
     * is absent (JSONObject.opt returns null). Any other argument type throws ClassCastException.
     */
    public Object lookup(String name) {
        Object value = this.second;
        if (value == null) {
            return null;
        }
        if (value instanceof Map) {
            return ((Map)value).get(name);
        }
        if (value instanceof JSONObject) {
            return ((JSONObject)value).opt(name);
        }
        throw new ClassCastException();
    }

    @Override
    public Object get() {
        // Kind 14 builds a BackendContext from the Context held in the TaggedHolder in first and
        // from options read from the provider in second. Every other kind builds an EventStore
        // from wall and uptime clocks, the default config, the schema provider in first and the
        // lazy value in second. Each call returns a new object.
        switch (this.kind) {
            case 14: {
                return new backends.BackendContext((Context)((TaggedHolder)this.first).value, (backends.BackendOptions)((backends.Source)this.second).get());
            }
        }
        return new store.EventStore(new clocks.WallClock(), new clocks.UptimeClock(), store.StoreConfig.DEFAULT, (store.StoreSchema)((backends.Source)this.first).get(), (lazy.LazyValue)this.second);
    }

    /**
     * Builds the text editing state map; these five keys are its only entries.
     */
    public static HashMap editingState(String text, int selectionBase, int selectionExtent, int composingBase, int composingExtent) {
        HashMap<String, Object> resultState = new HashMap<String, Object>();
        resultState.put("text", text);
        resultState.put("selectionBase", selectionBase);
        resultState.put("selectionExtent", selectionExtent);
        resultState.put("composingBase", composingBase);
        resultState.put("composingExtent", composingExtent);
        return resultState;
    }

    /**
     * first is the Context and second holds the service Class whose manifest metadata lists
     * registrars. Every failure along the way (no PackageManager, no service info, or
     * NameNotFoundException) leaves metadata null and produces an empty result.
     */
    public ArrayList discoverRegistrars() {
        ArrayList<discovery.RegistrarEntry> registrars = new ArrayList<discovery.RegistrarEntry>();
        MultiTypeHolder multiTypeHolder = (MultiTypeHolder)second;
        Context context = (Context)first;
        Class clazz = (Class)multiTypeHolder.value;
        BaseBundle metadata = null;
        try {
            PackageManager packageManager = context.getPackageManager();
            if (packageManager == null) {
                Log.w("ComponentDiscovery", "Context has no PackageManager.");
            } else {
                // Without GET_META_DATA, metaData is not filled in.
                ServiceInfo serviceInfo = packageManager.getServiceInfo(new ComponentName(context, clazz), PackageManager.GET_META_DATA);
                if (serviceInfo == null) {
                    Log.w("ComponentDiscovery", clazz + " has no service info.");
                } else {
                    metadata = serviceInfo.metaData;
                }
            }
        }
        catch (PackageManager.NameNotFoundException nameNotFoundException) {
            Log.w("ComponentDiscovery", "Application info not found.");
        }
        List<String> registrarNames;
        if (metadata == null) {
            Log.w("ComponentDiscovery", "Could not retrieve metadata, returning empty list of registrars.");
            registrarNames = Collections.emptyList();
        } else {
            ArrayList<String> names = new ArrayList<String>();
            registrarNames = names;
            // Bundle keys have no defined order, so the order of registrar names follows the
            // bundle's key set.
            for (String key : metadata.keySet()) {
                // A key counts only when its value equals the registrar marker and the key carries
                // the components prefix. Because equals is called on the constant, null or
                // non-string values are skipped. For example, key
                // "com.google.firebase.components:a.B" with the marker value yields the name
                // "a.B".
                if (!"com.google.firebase.components.ComponentRegistrar".equals(metadata.get(key)) || !key.startsWith("com.google.firebase.components:")) continue;
                names.add(key.substring("com.google.firebase.components:".length()));
            }
        }
        for (String name : registrarNames) {
            // Each name is wrapped as a RegistrarEntry with kind 0; the entries are not
            // instantiated here.
            registrars.add(new discovery.RegistrarEntry(0, name));
        }
        return registrars;
    }

    @Override
    public void onSuccess(Object result) {
        // Kind 1 reports a SurfaceResult with code 0 and the Surface from second to the consumer
        // in first. Kind 0 completes its completer with null and ignores result. Every other kind
        // completes with the payload stored in second, not with the result argument.
        switch (this.kind) {
            case 1: {
                SurfaceResult surfaceResult = new SurfaceResult(0, (Surface)this.second);
                ((util.ResultConsumer)this.first).accept(surfaceResult);
                return;
            }
            case 0: {
                checks.Conditions.require(null, ((futures.ResultCompleter)this.first).set(null));
                return;
            }
        }
        ((futures.ResultCompleter)this.first).set((Payload)this.second);
    }

    public CctBackendFactory backendFor(String name) {
        // A null second means the backend map has not been loaded. After the first call second
        // holds the map, even an empty one, so the metadata is read only once per instance.
        if (this.second == null) {
            Context context = (Context)this.first;
            BaseBundle metadata;
            try {
                PackageManager packageManager = context.getPackageManager();
                if (packageManager == null) {
                    Log.w("BackendRegistry", "Context has no PackageManager.");
                    metadata = null;
                } else {
                    ServiceInfo serviceInfo = packageManager.getServiceInfo(new ComponentName(context, TransportBackendDiscovery.class), PackageManager.GET_META_DATA);
                    if (serviceInfo != null) {
                        metadata = serviceInfo.metaData;
                    } else {
                        Log.w("BackendRegistry", "TransportBackendDiscovery has no service info.");
                        metadata = null;
                    }
                }
            }
            catch (PackageManager.NameNotFoundException nameNotFoundException) {
                Log.w("BackendRegistry", "Application info not found.");
                metadata = null;
            }
            Map backends;
            if (metadata == null) {
                Log.w("BackendRegistry", "Could not retrieve metadata, returning empty list of transport backends.");
                backends = Collections.emptyMap();
            } else {
                HashMap<String, String> map = new HashMap<String, String>();
                for (String key : metadata.keySet()) {
                    Object obj = metadata.get(key);
                    // Only String values under keys that start with "backend:" are used.
                    // substring(8) removes exactly that eight-character prefix to leave the
                    // factory class name.
                    if (!(obj instanceof String) || !key.startsWith("backend:")) continue;
                    // The value is a comma-separated list of backend names, and a limit of -1
                    // keeps trailing empty parts, which the isEmpty check then drops. For example,
                    // key "backend:a.F" with value "cct, x," maps both "cct" and "x" to "a.F". A
                    // name listed under two keys keeps whichever key the loop meets last.
                    String[] splitNames = ((String)obj).split(",", -1);
                    for (String listedName : splitNames) {
                        String backendName = listedName.trim();
                        if (backendName.isEmpty()) continue;
                        map.put(backendName, key.substring(8));
                    }
                }
                backends = map;
            }
            this.second = backends;
        }
        // An unknown backend name returns null without any reflection.
        String className = (String)((Map)this.second).get(name);
        if (className == null) {
            return null;
        }
        try {
            // A new factory instance is made on each call through the public no-argument
            // constructor. If the class is not a CctBackendFactory, asSubclass throws
            // ClassCastException, which none of the catches below handles.
            return Class.forName(className).asSubclass(CctBackendFactory.class).getDeclaredConstructor().newInstance();
        }
        catch (InstantiationException instantiationException) {
            Log.w("BackendRegistry", "Could not instantiate " + className + ".", instantiationException);
            return null;
        }
        catch (IllegalAccessException illegalAccessException) {
            Log.w("BackendRegistry", "Could not instantiate " + className + ".", illegalAccessException);
            return null;
        }
        catch (NoSuchMethodException noSuchMethodException) {
            Log.w("BackendRegistry", "Could not instantiate " + className, noSuchMethodException);
            return null;
        }
        catch (InvocationTargetException invocationTargetException) {
            Log.w("BackendRegistry", "Could not instantiate " + className, invocationTargetException);
            return null;
        }
        catch (ClassNotFoundException classNotFoundException) {
            Log.w("BackendRegistry", "Class " + className + " is not found.", classNotFoundException);
            return null;
        }
    }

    public LinkedHashSet allCameras() {
        // Copies the camera values under the monitor in first into a new LinkedHashSet. The caller
        // gets a snapshot in insertion order that later additions do not change.
        synchronized (this.first) {
            return new LinkedHashSet(((LinkedHashMap)this.second).values());
        }
    }

    public int remainingImages() {
        // first must be the ImageQueue, and the call must come from the main thread. The free
        // count is read under the queue's lock. For example, maxImages 4 with 3 acquired returns
        // 1.
        threads.ThreadChecks.requireMainThread();
        checks.Conditions.require("The ImageReader is not initialized.", this.first != null);
        ImageQueue acquisitionCounter = (ImageQueue)this.first;
        synchronized (acquisitionCounter.lock) {
            int n = acquisitionCounter.reader.maxImages();
            return n - acquisitionCounter.acquired;
        }
    }

    public void addCameras(config.MultiConfig newCameraConfig) throws CameraSetupException {
        // Runs under the same monitor as allCameras.
        synchronized (this.first) {
            try {
                // Copying the ids into a LinkedHashSet drops duplicate ids while keeping
                // first-seen order. A put for an id already in the map replaces its camera.
                for (String id : new LinkedHashSet<String>(newCameraConfig.cameraIds)) {
                    Logs.debug("CameraRepository", "Added camera: " + id);
                    ((LinkedHashMap)this.second).put(id, newCameraConfig.cameraFor(id));
                }
            }
            catch (CameraLookupException cause) {
                // A lookup failure is rethrown as CameraSetupException, and cameras put before the
                // failing id stay in the map.
                throw new CameraSetupException(cause);
            }
        }
    }

    /**
     * Sends a one-way "onCompleted" call on the MultiChannel in second with no result callback.
     * The "error" key is always present, even when its value is null.
     */
    public void onCompleted(printjob.PrintingJob job, boolean completed, String error) {
        HashMap<String, Object> data = new HashMap<String, Object>();
        data.put("completed", completed);
        data.put("error", error);
        data.put("job", job.index);
        ((MultiChannel)this.second).invoke("onCompleted", data, null);
    }

    public void onPageRasterEnd(printjob.PrintingJob job, String error) {
        HashMap<String, Object> data = new HashMap<String, Object>();
        data.put("job", job.index);
        // Unlike onCompleted, this adds the "error" key only when there is an error.
        if (error != null) {
            data.put("error", error);
        }
        ((MultiChannel)this.second).invoke("onPageRasterEnd", data, null);
    }

    public void acquireImage() {
        // Requires the main thread and at least one free image slot, which is checked through
        // remainingImages.
        threads.ThreadChecks.requireMainThread();
        checks.Conditions.require("Too many acquire images. Close image to be able to process next.", remainingImages() > 0);
        throw null;
    }

    /**
     * Clears the event callback's stored state in first, then passes the code and message to the
     * holder in second.
     */
    public void fail(String code, String message) {
        ((events.EventCallback)this.first).isSet = false;
        ((events.EventCallback)this.first).value = null;
        ((TaggedHolder)this.second).error(code, message);
    }

    public void deliver(fonts.FontResult fontResult) {
        int code = fontResult.code;
        Handler handler = (Handler)this.second;
        HandlerAdapter adapter = (HandlerAdapter)this.first;
        // Code 0 posts a success task carrying the font value, and any other code posts a failure
        // task carrying that code. Both are posted to the Handler in second, so the adapter in
        // first runs on that Handler's thread, never inline.
        if (code == 0) {
            handler.post(new callbacks.TaggedTask(16, adapter, fontResult.value));
        } else {
            handler.post(new notify.FailureTask(adapter, code));
        }
    }

    @Override
    public void onCall(MultiHandler call, platform.CallResult result) {
        PrintAttributes.MediaSize mediaSize = null;
        switch (this.kind) {
            // Kind 5 serves the printing channel. call.first is the method name, the arguments are
            // read through call.lookup, first is the Context, and this instance is passed to each
            // PrintingJob so the job can report back through onCompleted and onPageRasterEnd.
            case 5: {
                String method = (String)call.first;
                Context context = (Context)this.first;
                switch (method) {
                    case "cancelJob": {
                        Integer jobIndex = (Integer)call.lookup("job");
                        // Builds a fresh PrintingJob for the given index just to cancel it, and
                        // replies 1 without waiting.
                        new printjob.PrintingJob(context, this, jobIndex).cancel(null);
                        result.success(1);
                        return;
                    }
                    case "printingInfo": {
                        // Fixed capability flags: only directPrint is false.
                        HashMap<String, Boolean> info = new HashMap<String, Boolean>();
                        info.put("directPrint", false);
                        info.put("dynamicLayout", true);
                        info.put("canPrint", true);
                        info.put("canShare", true);
                        info.put("canRaster", true);
                        result.success(info);
                        return;
                    }
                    case "rasterPdf": {
                        byte[] buf = (byte[])call.lookup("doc");
                        ArrayList pages = (ArrayList)call.lookup("pages");
                        Double scale = (Double)call.lookup("scale");
                        Integer jobIndex = (Integer)call.lookup("job");
                        printjob.PrintingJob mainJob = new printjob.PrintingJob(context, this, jobIndex);
                        // Rasterization runs on a new thread, and the reply of 1 is sent at once,
                        // before any page is produced. Uncaught exceptions on that thread go to
                        // the job's RasterErrorHandler.
                        Thread t = new Thread(new tasks.TaggedRunnable(mainJob, buf, pages, scale, 1));
                        t.setUncaughtExceptionHandler(new printjob.RasterErrorHandler(mainJob));
                        t.start();
                        result.success(1);
                        return;
                    }
                    case "sharePdf": {
                        byte[] bytes = (byte[])call.lookup("doc");
                        String fileName = (String)call.lookup("name");
                        String subject = (String)call.lookup("subject");
                        String body = (String)call.lookup("body");
                        ArrayList emails = (ArrayList)call.lookup("emails");
                        try {
                            // The PDF is written into a "share" folder under the app cache
                            // directory, which is created on first use. A failure to create it
                            // becomes an IOException.
                            File shareDir = new File(context.getCacheDir(), "share");
                            if (!shareDir.exists()) {
                                if (!shareDir.mkdirs()) {
                                    throw new IOException("Unable to create cache directory");
                                }
                            }
                            File tmpFile = new File(shareDir, fileName);
                            // The canonical path must lie strictly inside the share folder. A name
                            // such as "../x.pdf" resolves outside it, and an empty name resolves
                            // to the folder itself. Neither starts with the folder path plus a
                            // separator, so both are rejected.
                            if (!tmpFile.getCanonicalPath().startsWith(shareDir.getCanonicalPath() + File.separator)) {
                                throw new IOException("Invalid file name: " + fileName);
                            }
                            try (FileOutputStream stream = new FileOutputStream(tmpFile)) {
                                stream.write(bytes);
                            }
                            // The file is exposed through a content URI whose authority is the
                            // application package name followed by ".flutter.printing".
                            Uri uri = files.FileUris.uriFor(context, context.getApplicationContext().getPackageName() + ".flutter.printing", tmpFile);
                            Intent share = new Intent();
                            share.setAction("android.intent.action.SEND");
                            share.setType("application/pdf");
                            share.putExtra("android.intent.extra.STREAM", uri);
                            // The app that receives the intent can read the file.
                            share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            share.putExtra("android.intent.extra.SUBJECT", subject);
                            share.putExtra("android.intent.extra.TEXT", body);
                            // The email list is converted to a String array for the extra; a null
                            // list leaves the extra null.
                            share.putExtra("android.intent.extra.EMAIL", emails != null ? (String[])emails.toArray(new String[0]) : null);
                            Intent shareIntent = Intent.createChooser(share, null);
                            PackageManager packageManager = context.getPackageManager();
                            // The chooser hides which app will be picked. Every activity that can
                            // handle it, matched with MATCH_DEFAULT_ONLY, is granted read and
                            // write on the URI.
                            for (ResolveInfo resolveInfo : packageManager.queryIntentActivities(shareIntent, PackageManager.MATCH_DEFAULT_ONLY)) {
                                context.grantUriPermission(resolveInfo.activityInfo.packageName, uri, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                            }
                            context.startActivity(shareIntent);
                            tmpFile.deleteOnExit();
                        }
                        catch (IOException e) {
                            // An I/O failure is logged and is the call's only reply.
                            e.printStackTrace();
                            // The error message from the IOException becomes the error reply, and
                            // success is not sent.
                            result.error("error", e.getMessage(), null);
                            return;
                        }
                        result.success(1);
                        return;
                    }
                    case "convertHtml": {
                        Double width = (Double)call.lookup("width");
                        Double height = (Double)call.lookup("height");
                        Double marginLeft = (Double)call.lookup("marginLeft");
                        Double marginTop = (Double)call.lookup("marginTop");
                        Double marginRight = (Double)call.lookup("marginRight");
                        Double marginBottom = (Double)call.lookup("marginBottom");
                        Integer jobIndex = (Integer)call.lookup("job");
                        printjob.PrintingJob mainJob = new printjob.PrintingJob(context, this, jobIndex);
                        // Points are converted to mils (thousandths of an inch) as value × 1000 /
                        // 72, truncated by intValue. Each of the four margins uses the same
                        // formula.
                        PrintAttributes.Margins margins = new PrintAttributes.Margins(Double.valueOf(marginLeft * 1000.0 / 72.0).intValue(), Double.valueOf(marginTop * 1000.0 / 72.0).intValue(), Double.valueOf(marginRight * 1000.0 / 72.0).intValue(), Double.valueOf(marginBottom * 1000.0 / 72.0).intValue());
                        // The same conversion gives the page size. A4 at 595.28 × 841.89 points
                        // becomes 8267 × 11692 mils.
                        PrintAttributes.MediaSize pageSize = new PrintAttributes.MediaSize("flutter_printing", "Provided size", Double.valueOf(width * 1000.0 / 72.0).intValue(), Double.valueOf(height * 1000.0 / 72.0).intValue());
                        String html = (String)call.lookup("html");
                        String baseUrl = (String)call.lookup("baseUrl");
                        Context normalContext = mainJob.context;
                        Configuration normalConfig = normalContext.getResources().getConfiguration();
                        normalConfig.fontScale = 1.0f;
                        // The WebView is built from a configuration context with fontScale 1.0, so
                        // the user's font size setting does not enlarge the HTML text.
                        Context perfectContext = normalContext.createConfigurationContext(normalConfig);
                        WebView webView = new WebView(perfectContext);
                        webView.loadDataWithBaseURL(baseUrl, html, "text/HTML", "UTF-8", null);
                        webView.setWebViewClient(new printjob.HtmlClient(mainJob, pageSize, margins, webView));
                        // The reply of 1 comes before the page loads; the HtmlClient carries the
                        // job on from there.
                        result.success(1);
                        return;
                    }
                    case "printPdf": {
                        String name = (String)call.lookup("name");
                        Double width = (Double)call.lookup("width");
                        Double height = (Double)call.lookup("height");
                        Integer jobIndex = (Integer)call.lookup("job");
                        printjob.PrintingJob mainJob = new printjob.PrintingJob(context, this, jobIndex);
                        mainJob.documentName = name;
                        PrintAttributes.Builder builder = new PrintAttributes.Builder();
                        // Same points-to-mils conversion as convertHtml. For example, 612 × 792
                        // points becomes 8500 × 11000 mils.
                        int pageWidth = Double.valueOf(width * 1000.0 / 72.0).intValue();
                        int pageHeight = Double.valueOf(height * 1000.0 / 72.0).intValue();
                        // A square page counts as portrait because the test is height greater than
                        // or equal to width.
                        boolean isPortrait = pageHeight >= pageWidth;
                        ArrayList<PrintAttributes.MediaSize> sizes = new ArrayList<PrintAttributes.MediaSize>();
                        sizes.add(PrintAttributes.MediaSize.ISO_A0);
                        sizes.add(PrintAttributes.MediaSize.ISO_A1);
                        sizes.add(PrintAttributes.MediaSize.ISO_A2);
                        sizes.add(PrintAttributes.MediaSize.ISO_A3);
                        sizes.add(PrintAttributes.MediaSize.ISO_A4);
                        sizes.add(PrintAttributes.MediaSize.ISO_A5);
                        sizes.add(PrintAttributes.MediaSize.ISO_A6);
                        sizes.add(PrintAttributes.MediaSize.ISO_A7);
                        sizes.add(PrintAttributes.MediaSize.ISO_A8);
                        sizes.add(PrintAttributes.MediaSize.ISO_A9);
                        sizes.add(PrintAttributes.MediaSize.ISO_A10);
                        sizes.add(PrintAttributes.MediaSize.ISO_B0);
                        sizes.add(PrintAttributes.MediaSize.ISO_B1);
                        sizes.add(PrintAttributes.MediaSize.ISO_B2);
                        sizes.add(PrintAttributes.MediaSize.ISO_B3);
                        sizes.add(PrintAttributes.MediaSize.ISO_B4);
                        sizes.add(PrintAttributes.MediaSize.ISO_B5);
                        sizes.add(PrintAttributes.MediaSize.ISO_B6);
                        sizes.add(PrintAttributes.MediaSize.ISO_B7);
                        sizes.add(PrintAttributes.MediaSize.ISO_B8);
                        sizes.add(PrintAttributes.MediaSize.ISO_B9);
                        sizes.add(PrintAttributes.MediaSize.ISO_B10);
                        sizes.add(PrintAttributes.MediaSize.ISO_C0);
                        sizes.add(PrintAttributes.MediaSize.ISO_C1);
                        sizes.add(PrintAttributes.MediaSize.ISO_C2);
                        sizes.add(PrintAttributes.MediaSize.ISO_C3);
                        sizes.add(PrintAttributes.MediaSize.ISO_C4);
                        sizes.add(PrintAttributes.MediaSize.ISO_C5);
                        sizes.add(PrintAttributes.MediaSize.ISO_C6);
                        sizes.add(PrintAttributes.MediaSize.ISO_C7);
                        sizes.add(PrintAttributes.MediaSize.ISO_C8);
                        sizes.add(PrintAttributes.MediaSize.ISO_C9);
                        sizes.add(PrintAttributes.MediaSize.ISO_C10);
                        sizes.add(PrintAttributes.MediaSize.NA_LETTER);
                        sizes.add(PrintAttributes.MediaSize.NA_GOVT_LETTER);
                        sizes.add(PrintAttributes.MediaSize.NA_LEGAL);
                        sizes.add(PrintAttributes.MediaSize.NA_JUNIOR_LEGAL);
                        sizes.add(PrintAttributes.MediaSize.NA_LEDGER);
                        sizes.add(PrintAttributes.MediaSize.NA_TABLOID);
                        sizes.add(PrintAttributes.MediaSize.NA_INDEX_3X5);
                        sizes.add(PrintAttributes.MediaSize.NA_INDEX_4X6);
                        sizes.add(PrintAttributes.MediaSize.NA_INDEX_5X8);
                        sizes.add(PrintAttributes.MediaSize.NA_MONARCH);
                        sizes.add(PrintAttributes.MediaSize.NA_QUARTO);
                        sizes.add(PrintAttributes.MediaSize.NA_FOOLSCAP);
                        sizes.add(PrintAttributes.MediaSize.ROC_8K);
                        sizes.add(PrintAttributes.MediaSize.ROC_16K);
                        sizes.add(PrintAttributes.MediaSize.PRC_1);
                        sizes.add(PrintAttributes.MediaSize.PRC_2);
                        sizes.add(PrintAttributes.MediaSize.PRC_3);
                        sizes.add(PrintAttributes.MediaSize.PRC_4);
                        sizes.add(PrintAttributes.MediaSize.PRC_5);
                        sizes.add(PrintAttributes.MediaSize.PRC_6);
                        sizes.add(PrintAttributes.MediaSize.PRC_7);
                        sizes.add(PrintAttributes.MediaSize.PRC_8);
                        sizes.add(PrintAttributes.MediaSize.PRC_9);
                        sizes.add(PrintAttributes.MediaSize.PRC_10);
                        sizes.add(PrintAttributes.MediaSize.PRC_16K);
                        sizes.add(PrintAttributes.MediaSize.OM_PA_KAI);
                        sizes.add(PrintAttributes.MediaSize.OM_DAI_PA_KAI);
                        sizes.add(PrintAttributes.MediaSize.OM_JUURO_KU_KAI);
                        sizes.add(PrintAttributes.MediaSize.JIS_B10);
                        sizes.add(PrintAttributes.MediaSize.JIS_B9);
                        sizes.add(PrintAttributes.MediaSize.JIS_B8);
                        sizes.add(PrintAttributes.MediaSize.JIS_B7);
                        sizes.add(PrintAttributes.MediaSize.JIS_B6);
                        sizes.add(PrintAttributes.MediaSize.JIS_B5);
                        sizes.add(PrintAttributes.MediaSize.JIS_B4);
                        sizes.add(PrintAttributes.MediaSize.JIS_B3);
                        sizes.add(PrintAttributes.MediaSize.JIS_B2);
                        sizes.add(PrintAttributes.MediaSize.JIS_B1);
                        sizes.add(PrintAttributes.MediaSize.JIS_B0);
                        sizes.add(PrintAttributes.MediaSize.JIS_EXEC);
                        sizes.add(PrintAttributes.MediaSize.JPN_CHOU4);
                        sizes.add(PrintAttributes.MediaSize.JPN_CHOU3);
                        sizes.add(PrintAttributes.MediaSize.JPN_CHOU2);
                        sizes.add(PrintAttributes.MediaSize.JPN_HAGAKI);
                        sizes.add(PrintAttributes.MediaSize.JPN_OUFUKU);
                        sizes.add(PrintAttributes.MediaSize.JPN_KAHU);
                        sizes.add(PrintAttributes.MediaSize.JPN_KAKU2);
                        sizes.add(PrintAttributes.MediaSize.JPN_YOU4);
                        // Pick the first known size within 20 mils of the requested page.
                        for (PrintAttributes.MediaSize size : sizes) {
                            // Each known size is first turned to the requested orientation and
                            // then compared on both dimensions. The list order decides ties, and
                            // the first match within tolerance wins. For example, 8500 × 11000
                            // mils falls within 20 of NA_LETTER and matches it.
                            PrintAttributes.MediaSize candidate = isPortrait ? size.asPortrait() : size.asLandscape();
                            if (pageWidth + 20 < candidate.getWidthMils() || pageWidth - 20 > candidate.getWidthMils() || pageHeight + 20 < candidate.getHeightMils() || pageHeight - 20 > candidate.getHeightMils()) continue;
                            mediaSize = candidate;
                            break;
                        }
                        if (mediaSize == null) {
                            // When no listed size is close enough, a generic unknown size of the
                            // same orientation is used.
                            mediaSize = isPortrait ? PrintAttributes.MediaSize.UNKNOWN_PORTRAIT : PrintAttributes.MediaSize.UNKNOWN_LANDSCAPE;
                        }
                        builder.setMediaSize(mediaSize);
                        PrintAttributes attributes = builder.build();
                        // The print job returned by the print manager is stored on the job, and
                        // the reply of 1 is sent without waiting for the user to finish printing.
                        mainJob.printJob = printjob.PrintingJob.printManager.print(name, mainJob, attributes);
                        result.success(1);
                        return;
                    }
                }
                // Any method name not handled above gets notImplemented.
                result.notImplemented();
                return;
            }
            default: {
                // While the keyboard holder in second is empty, every method, including unknown
                // ones, is answered with the current map in first.
                if (((TaggedHolder)this.second).value == null) {
                    result.success(this.first);
                    return;
                }
                String method = (String)call.first;
                if (!method.equals("getKeyboardState")) {
                    result.notImplemented();
                    return;
                }
                try {
                    // Only the first key handler in the keyboard's handler array is read. first
                    // becomes a read-only view of that handler's pressed-key map, so later key
                    // changes show through it.
                    this.first = Collections.unmodifiableMap((Map)((keys.PressedKeyTracker)((keys.KeyHandler[])((MultiChannel)((TaggedHolder)this.second).value).first)[0]).pressedKeys);
                }
                catch (IllegalStateException e) {
                    // On failure, first keeps its previous map and the error is the only reply.
                    result.error("error", e.getMessage(), null);
                    return;
                }
                result.success(this.first);
                return;
            }
        }
    }

    /**
     * Constructors are keyed by their key class paired with PrimitiveKind.class. Registering an
     * equal constructor again does nothing. Equality is tested in both directions, so a one-sided
     * equals still leads to the exception.
     */
    public void registerConstructor(crypto.ConstructorEntry primitiveConstructor) throws GeneralSecurityException {
        crypto.ConstructorKey keyTypeIdentifier = new crypto.ConstructorKey(primitiveConstructor.keyClass, primitives.PrimitiveKind.class);
        HashMap<crypto.ConstructorKey, crypto.ConstructorEntry> primitiveConstructors = (HashMap<crypto.ConstructorKey, crypto.ConstructorEntry>)this.first;
        if (primitiveConstructors.containsKey(keyTypeIdentifier)) {
            crypto.ConstructorEntry existingPrimitiveConstructor = primitiveConstructors.get(keyTypeIdentifier);
            if (!existingPrimitiveConstructor.equals(primitiveConstructor) || !primitiveConstructor.equals(existingPrimitiveConstructor)) {
                throw new GeneralSecurityException("Attempt to register non-equal PrimitiveConstructor object for already existing object of type: " + keyTypeIdentifier);
            }
            return;
        }
        primitiveConstructors.put(keyTypeIdentifier, primitiveConstructor);
    }

    @Override
    public String toString() {
        switch (this.kind) {
            case 12: {
                // Kind 12 prints the bundle path from first together with the library path and
                // function name from the callback information in second. Every other kind uses
                // Object's default text.
                StringBuilder builder = new StringBuilder("DartCallback( bundle path: ").append((String)this.first).append(", library path: ");
                FlutterCallbackInformation information = (FlutterCallbackInformation)this.second;
                return StringUtil.appendAndBuild(builder.append(information.callbackLibraryPath).append(", function: "), information.callbackName, " )");
            }
        }
        return super.toString();
    }

    /**
     * A null wrapper is rejected with NullPointerException before any lookup. Wrappers are keyed
     * by their input class, and re-registration follows the same rule as registerConstructor: an
     * equal wrapper is a no-op, and a non-equal one throws GeneralSecurityException.
     */
    public void registerWrapper(wrappers.WrapperEntry wrapper) throws GeneralSecurityException {
        if (wrapper == null) {
            throw new NullPointerException("wrapper must be non-null");
        }
        Class<?> inputPrimitiveClass = wrapper.inputClass();
        HashMap<Class<?>, wrappers.WrapperEntry> wrapperMap = (HashMap<Class<?>, wrappers.WrapperEntry>)this.second;
        if (wrapperMap.containsKey(inputPrimitiveClass)) {
            wrappers.WrapperEntry existingWrapper = wrapperMap.get(inputPrimitiveClass);
            if (!existingWrapper.equals(wrapper) || !wrapper.equals(existingWrapper)) {
                throw new GeneralSecurityException("Attempt to register non-equal PrimitiveWrapper object or input class object for already existing object of type" + inputPrimitiveClass);
            }
            return;
        }
        wrapperMap.put(inputPrimitiveClass, wrapper);
    }

}

/*
 * One class stands in for many small objects: the int kind chosen at construction selects
 * behaviour, and the Object value holds whatever state that kind needs. Constructors fix kind and
 * fill value, and each method casts value to the one type it expects, so a method only works on a
 * holder built with a matching value. Calling it on any other holder ends in a ClassCastException
 * or NullPointerException. For example, barcode accessors need a BarcodeParcel, the ContentInfo
 * setters need a builder made by the ClipData constructor, and the one-argument constructor's
 * default branch stores the HashSet that LibraryVersionReport.describe locks and reads.
 */
package library.version;

import access.KeyAccess;

import aggregate.TaskAggregator;

import app.printing.CallbackHolder;
import app.printing.CameraUseCase;
import app.printing.ChannelHolder;
import app.printing.CloseableOutput;
import app.printing.DualArgAction;
import app.printing.LogUtil;
import app.printing.MultiHandler;
import app.printing.ResolutionSpec;
import app.printing.SingleArgAction;
import app.printing.ValueWrapper;

import bytes.ByteSequence;

import channel.CallResult;

import codec.CallHandler;
import codec.JsonCodec;
import codec.StandardCodec;

import concurrent.FutureResult;

import config.TargetOptions;

import content.ContentBuilder;
import content.ContentPayload;

import crypto.EngineWrapper;
import crypto.ProviderPolicy;

import factory.IndexedFactory;

import futures.AsyncTransform;
import futures.FutureUtils;
import futures.ResultCallback;

import inject.CachingSupplier;
import inject.InstanceFactory;

import internal.Marker;

import mapping.Mapper;

import messaging.ListSource;
import messaging.MessageSender;

import model.AddressEntry;
import model.CompositeRecord;
import model.DateTimeEntry;
import model.EmailEntry;
import model.GeoEntry;
import model.LicenseEntry;
import model.LinkEntry;
import model.PhoneEntry;
import model.WifiEntry;

import navigation.NavigationHandler;

import output.CompactMap;
import output.OutputHandle;
import output.OutputProcessor;

import parcel.AddressParcel;
import parcel.BarcodeParcel;
import parcel.CalendarEventParcel;
import parcel.ContactInfoParcel;
import parcel.DriverLicenseParcel;
import parcel.EmailParcel;
import parcel.GeoPointParcel;
import parcel.PhoneParcel;
import parcel.SmsParcel;
import parcel.UrlBookmarkParcel;
import parcel.WifiParcel;

import platform.ContentInfoHelper;

import plugin.PluginState;

import printjob.HtmlJob;
import printjob.PrintTask;

import provision.InstanceSupplier;

import runtime.ExecutorSource;
import runtime.RuntimeComponent;

import scanner.ScanResultSource;

import scheduling.SchedulerConfig;

import tasks.Continuation;
import tasks.PendingResult;

import time.WallClock;

import ui.PointerView;

import upload.SchedulerFactory;

import android.content.ClipData;
import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Size;
import android.view.ContentInfo;
import android.view.PointerIcon;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.camera.core.impl.MutableOptionsBundle;
import androidx.lifecycle.D_2;

import io.flutter.plugin.editing.ScribePlugin;

import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.security.Security;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

import javax.crypto.NoSuchPaddingException;

import org.json.JSONException;
import org.json.JSONObject;

/** Shared implementation whose behaviour is selected by {@code kind}. */
public final class MultiTypeHolder implements ResultCallback, Continuation, ScanResultSource, AsyncTransform, ProviderPolicy, InstanceFactory, CallHandler, ContentBuilder, Marker {

    /**
     * Static and volatile, so a write made by one thread is seen by every other thread that reads
     * it.
     */
    public static volatile MultiTypeHolder instance;
    /**
     * Chooses the branch taken in onFailure, onMethodCall, onSuccess, equals, hashCode and
     * toString; every constructor sets it once.
     */
    public final int kind;
    /**
     * Not final, and its type depends on kind and on which constructor ran; some constructors
     * leave it null.
     */
    public Object value;

    public MultiTypeHolder(int kind, Object value) {
        this.kind = kind;
        this.value = value;
    }

    /**
     * Leaves value null; the boolean only selects this overload.
     */
    public MultiTypeHolder(int kind, boolean marker) {
        this.kind = kind;
    }

    /**
     * Kind 3 stores a ResolutionSpec, and equals, hashCode and toString delegate to it so the
     * holder compares and prints like the spec.
     */
    public MultiTypeHolder(Size size, Rect rect, int rotation) {
        this.kind = 3;
        this.value = new ResolutionSpec(size, rect, rotation);
    }

    /**
     * Kind 26 stores the ContentInfo builder that setExtras, setLinkUri, setFlags and build all
     * work on.
     */
    public MultiTypeHolder(ClipData clip, int source) {
        this.kind = 26;
        this.value = ContentInfoHelper.newBuilder(clip, source);
    }

    /**
     * Only the list source is kept; both ints are ignored. Kind 6 is what then() expects.
     */
    public MultiTypeHolder(ListSource listSource, int first, int second) {
        this.kind = 6;
        this.value = listSource;
    }

    /**
     * The caller's kind is kept in every branch, including the default one.
     */
    public MultiTypeHolder(MessageSender messenger, int kind) {
        this.kind = kind;
        switch (kind) {
            // Kinds 20 and 22 register a CallbackHolder wrapping this holder on a channel that
            // uses the standard codec. In these branches value stays null.
            case 20:
                CallbackHolder platformViewsHandler = new CallbackHolder(18, this);
                (new ChannelHolder(messenger, "flutter/platform_views", StandardCodec.INSTANCE, 25))
                        .setHandler(platformViewsHandler);
                break;
            case 22:
                CallbackHolder spellCheckHandler = new CallbackHolder(20, this);
                (new ChannelHolder(messenger, "flutter/spellcheck", StandardCodec.INSTANCE, 25))
                        .setHandler(spellCheckHandler);
                break;
            // Any other kind installs a navigation handler on a JSON-coded channel and keeps that
            // channel in value.
            default:
                NavigationHandler navigation = new NavigationHandler();
                ChannelHolder channel = new ChannelHolder(messenger, "flutter/navigation", JsonCodec.INSTANCE, 25);
                this.value = channel;
                channel.setHandler(navigation);
        }
    }

    public MultiTypeHolder(int kind) {
        this.kind = kind;
        switch (kind) {
            case 5:
                value = new PendingResult();
                break;
            case 25:
                value = new D_2();
                break;
            case 4:
                // Kind 4 nests a kind-5 holder, whose value is a PendingResult. resetJob depends
                // on this two-level chain.
                value = new MultiTypeHolder(5);
                break;
            case 1:
                {
                    // Registers the use case's target class and a unique target name.
                    MutableOptionsBundle bundle = MutableOptionsBundle.create();
                    // The bundle is stored before it is filled, so value is the same bundle that
                    // the options below are inserted into.
                    value = bundle;
                    Object targetName = null;
                    Object targetClass = null;
                    try {
                        // An IllegalArgumentException from the lookup is treated the same as no
                        // option being set, leaving targetClass null.
                        targetClass = bundle.retrieveOption(TargetOptions.TARGET_CLASS);
                    } catch (IllegalArgumentException ignored) {}
                    Class oldTargetClass = (Class) targetClass;
                    // A missing class or CameraUseCase itself passes; any other class already set
                    // aborts construction.
                    if (oldTargetClass != null && !oldTargetClass.equals(CameraUseCase.class)) {
                        throw new IllegalArgumentException("Invalid target class configuration for " + this + ": " + oldTargetClass);
                    }
                    bundle.insertOption(TargetOptions.TARGET_CLASS, CameraUseCase.class);
                    try {
                        targetName = bundle.retrieveOption(TargetOptions.TARGET_NAME);
                    } catch (IllegalArgumentException ignored) {}
                    // A name already present is kept. Otherwise one is generated as the canonical
                    // class name, a hyphen and a random UUID, so two holders get different names.
                    if (targetName == null) {
                        String name = CameraUseCase.class.getCanonicalName() + "-" + UUID.randomUUID();
                        bundle.insertOption(TargetOptions.TARGET_NAME, name);
                    }
                    break;
                }
            default:
                // Every kind other than 1, 4, 5 and 25 gets an empty raw HashSet.
                value = new HashSet();
                break;
        }
    }

    /**
     * Kind 2 closes its CloseableOutput on failure. Every other kind only logs the throwable and
     * does not rethrow it.
     */
    @Override
    public void onFailure(Throwable e) {
        switch (kind) {
            case 2:
                ((CloseableOutput) value).close();
                break;
            default:
                LogUtil.error("SurfaceProcessorNode", "Downstream node failed to provide Surface.", e);
                break;
        }
    }

    @Override
    public void onMethodCall(MultiHandler call, CallResult result) {
        switch (kind) {
            case 17:
                ((PluginState) value).getClass();
                break;
            case 18:
                // Kind 18 expects a MultiHandler. When its second field is null the call gets no
                // reply at all.
                MultiHandler handler = (MultiHandler) value;
                if (handler.second != null) {
                    String method = (String) call.first;
                    // Requires a non-null method name; null throws NullPointerException before any
                    // reply is sent.
                    method.getClass();
                    if (method.equals("Localization.getStringResource")) {
                        // Arguments must be a JSONObject. "key" is required, and a missing key
                        // becomes an error reply through JSONException. "locale" is optional and
                        // stays null when absent.
                        JSONObject arguments = (JSONObject) call.second;
                        try {
                            String key = arguments.getString("key");
                            String locale = null;
                            if (arguments.has("locale")) {
                                locale = arguments.getString("locale");
                            }
                            result.success(((CallbackHolder) handler.second).lookupString(key, locale));
                        } catch (JSONException exception) {
                            result.error("error", exception.getMessage(), null);
                        }
                    } else {
                        result.notImplemented();
                    }
                }
                break;
            default:
                // The default kind expects a ValueWrapper around a ScribePlugin. While the wrapped
                // plugin is null, every call goes unanswered.
                if (((ValueWrapper) value).value != null) {
                    String name = (String) call.first;
                    name.getClass();
                    switch (name) {
                        case "Scribe.isFeatureAvailable":
                            try {
                                boolean isAvailable;
                                // Below API 34 this method answers false, while
                                // Scribe.isStylusHandwritingAvailable answers with an error. On
                                // API 33 the first succeeds with false and the second fails.
                                if (Build.VERSION.SDK_INT >= 34) {
                                    isAvailable =
                                            ((InputMethodManager) ((ScribePlugin) ((ValueWrapper) value).value).inputMethodManager)
                                                    .isStylusHandwritingAvailable();
                                } else {
                                    isAvailable = false;
                                }
                                result.success(isAvailable);
                            } catch (IllegalStateException exception) {
                                result.error("error", exception.getMessage(), null);
                            }
                            break;
                        case "Scribe.startStylusHandwriting":
                            // Starting handwriting needs API 33, one level lower than the
                            // availability query below.
                            if (Build.VERSION.SDK_INT < 33) {
                                result.error("error", "Requires API level 33 or higher.", null);
                            } else {
                                try {
                                    ScribePlugin handwriting = (ScribePlugin) ((ValueWrapper) value).value;
                                    ((InputMethodManager) handwriting.inputMethodManager).startStylusHandwriting((View) handwriting.view);
                                    result.success(null);
                                } catch (IllegalStateException exception) {
                                    result.error("error", exception.getMessage(), null);
                                }
                            }
                            break;
                        case "Scribe.isStylusHandwritingAvailable":
                            if (Build.VERSION.SDK_INT < 34) {
                                result.error("error", "Requires API level 34 or higher.", null);
                            } else {
                                try {
                                    boolean isAvailable =
                                            ((InputMethodManager)
                                                            ((ScribePlugin) ((ValueWrapper) value).value).inputMethodManager)
                                                    .isStylusHandwritingAvailable();
                                    result.success(isAvailable);
                                } catch (IllegalStateException exception) {
                                    result.error("error", exception.getMessage(), null);
                                }
                            }
                            break;
                        default:
                            result.notImplemented();
                            break;
                    }
                }
                break;
        }
    }

    /**
     * This and the other barcode accessors read fields straight from the BarcodeParcel in value.
     * The getters that build entries return null when their part is absent.
     */
    @Override
    public byte[] getRawBytes() {
        return ((BarcodeParcel) value).rawBytes;
    }

    @Override
    public String getRawValue() {
        return ((BarcodeParcel) value).rawValue;
    }

    @Override
    public CompositeRecord getCalendarEvent() {
        CalendarEventParcel c = ((BarcodeParcel) value).calendarEvent;
        // A missing event yields null. Start and end are each optional and carry only their raw
        // value, with 0 as the second argument.
        if (c == null) {
            return null;
        }
        DateTimeEntry startTime = null;
        DateTimeEntry endTime = null;
        if (c.start != null) {
            startTime = new DateTimeEntry(c.start.rawValue, 0);
        }
        if (c.end != null) {
            endTime = new DateTimeEntry(c.end.rawValue, 0);
        }
        return new CompositeRecord(
                c.summary,
                c.description,
                c.location,
                c.organizer,
                c.status,
                startTime,
                endTime);
    }

    @Override
    public ContentPayload build() {
        // Builds from the builder's current state on each call and wraps the result twice, first
        // in a ValueWrapper and then in a ContentPayload.
        return new ContentPayload(new ValueWrapper(((ContentInfo.Builder) value).build()));
    }

    @Override
    public FutureResult apply(Object input) {
        // The mapper runs synchronously on the caller's thread, so an exception it throws reaches
        // the caller directly instead of being placed in the returned future.
        return FutureUtils.immediate(
                ((Mapper) value).apply(input));
    }

    @Override
    public int getValueType() {
        return ((BarcodeParcel) value).valueType;
    }

    @Override
    public int getFormat() {
        return ((BarcodeParcel) value).format;
    }

    @Override
    public Point[] getCornerPoints() {
        return ((BarcodeParcel) value).cornerPoints;
    }

    @Override
    public PhoneEntry getPhone() {
        PhoneParcel phone = ((BarcodeParcel) value).phone;
        if (phone != null) {
            return new PhoneEntry(phone.number, phone.type);
        }
        return null;
    }

    @Override
    public boolean equals(Object other) {
        // Only kind 3 delegates to the ResolutionSpec; every other kind keeps identity equality,
        // matching hashCode below.
        switch (kind) {
            case 3:
                return ((ResolutionSpec) value).equals(other);
        }
        return super.equals(other);
    }

    @Override
    public void setExtras(Bundle extras) {
        ContentInfoHelper.setExtras(
                (ContentInfo.Builder) value, extras);
    }

    @Override
    public EmailEntry getEmail() {
        EmailParcel c = ((BarcodeParcel) value).email;
        if (c != null) {
            return new EmailEntry(
                    c.type,
                    c.address,
                    c.subject,
                    c.body);
        }
        return null;
    }

    @Override
    public Object get() {
        // value must be a CallbackHolder whose value is a Context. A null package name is
        // rejected instead of being returned.
        String packageName = ((Context) ((CallbackHolder) value).value).getPackageName();
        if (packageName == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return packageName;
    }

    @Override
    public GeoEntry getGeoPoint() {
        GeoPointParcel c = ((BarcodeParcel) value).geoPoint;
        if (c != null) {
            return new GeoEntry(c.latitude, c.longitude);
        }
        return null;
    }

    @Override
    public int hashCode() {
        // Kept in step with equals: kind 3 uses the spec's hash and all other kinds the identity
        // hash.
        switch (kind) {
            case 3:
                return ((ResolutionSpec) value).hashCode();
        }
        return super.hashCode();
    }

    @Override
    public void onSuccess(Object outcome) {
        switch (kind) {
            case 2:
                // Kind 2 ignores the outcome; the cast only checks that it is a Void or null.
                Void done = (Void) outcome;
                break;
            default:
                // Other kinds expect a non-null OutputHandle; getClass throws on null. The
                // processor is read from the ChannelHolder's first field.
                OutputHandle output = (OutputHandle) outcome;
                output.getClass();
                OutputProcessor processor = (OutputProcessor) ((ChannelHolder) value).first;
                // When the processor is already closed, the handle is closed at once instead of
                // being passed to execute.
                if (processor.closed.get()) {
                    output.close();
                } else {
                    processor.execute(new DualArgAction(12, processor, output), new SingleArgAction(6, output));
                }
        }
    }

    @Override
    public LinkEntry getUrlBookmark() {
        UrlBookmarkParcel c = ((BarcodeParcel) value).urlBookmark;
        if (c != null) {
            return new LinkEntry(
                    c.title,
                    c.url,
                    false);
        }
        return null;
    }

    @Override
    public void setLinkUri(Uri uri) {
        ContentInfoHelper.setLinkUri((ContentInfo.Builder) value, uri);
    }

    @Override
    public PendingResult then(Object list) {
        // The argument must be a List. The getClass call requires value to be non-null, and the
        // result aggregates every task in the list.
        List tasks = (List) list;
        ((ListSource) value).getClass();
        return TaskAggregator.whenAll(tasks);
    }

    @Override
    public void setFlags(int flags) {
        ContentInfoHelper.setFlags((ContentInfo.Builder) value, flags);
    }

    /** Tries the preferred security providers in turn, then the default one. */
    @Override
    public Object getInstance(String algorithm) throws NoSuchAlgorithmException, NoSuchPaddingException {
        // GmsCore_OpenSSL is tried first, then AndroidOpenSSL; a provider that is not installed is
        // skipped.
        String[] providerNames = new String[] {"GmsCore_OpenSSL", "AndroidOpenSSL"};
        ArrayList<Provider> providers = new ArrayList<Provider>();
        for (int index = 0; index < providerNames.length; index++) {
            Provider provider = Security.getProvider(providerNames[index]);
            if (provider != null) {
                providers.add(provider);
            }
        }
        Iterator<Provider> iterator = providers.iterator();
        Exception firstFailure = null;
        // Returns from the first provider that succeeds. A failure only moves on to the next
        // provider and is not rethrown.
        while (iterator.hasNext()) {
            Provider provider = iterator.next();
            try {
                return ((EngineWrapper) value).getInstance(algorithm, provider);
            } catch (final Exception exception) {
                if (firstFailure == null) {
                    firstFailure = exception;
                }
            }
        }
        // When no listed provider is installed or all of them fail, the lookup runs with a null
        // provider, and any exception from this call propagates.
        return ((EngineWrapper) value).getInstance(algorithm, null);
    }

    public void setPointerIconType(String pointerIcon) {
        // Expects a MultiHandler whose first field is the PointerView to update.
        MultiHandler handler = (MultiHandler) this.value;
        PointerView view = (PointerView) handler.first;
        Integer basicCursor = 1000;
        // The name-to-type table is built on first use and kept in a static field, so all holders
        // share one table. Several names map to the same type number.
        if (MultiHandler.registry == null) {
            CompactMap temp = new CompactMap(0);
            temp.put("alias", 1010);
            temp.put("allScroll", 1013);
            temp.put("basic", basicCursor);
            temp.put("cell", 1006);
            temp.put("click", 1002);
            temp.put("contextMenu", 1001);
            temp.put("copy", 1011);
            temp.put("forbidden", 1012);
            temp.put("grab", 1020);
            temp.put("grabbing", 1021);
            temp.put("help", 1003);
            temp.put("move", 1013); // move = allScroll
            temp.put("none", 0);
            temp.put("noDrop", 1012); // noDrop = forbidden
            temp.put("precise", 1007);
            temp.put("text", 1008);
            temp.put("resizeColumn", 1014);
            temp.put("resizeDown", 1015);
            temp.put("resizeDownLeft", 1016);
            temp.put("resizeDownRight", 1017);
            temp.put("resizeLeft", 1014);
            temp.put("resizeLeftRight", 1014);
            temp.put("resizeRight", 1014);
            temp.put("resizeRow", 1015);
            temp.put("resizeUp", 1015);
            temp.put("resizeUpDown", 1015);
            temp.put("resizeUpLeft", 1017);
            temp.put("resizeUpRight", 1016);
            temp.put("resizeUpLeftDownRight", 1017);
            temp.put("resizeUpRightDownLeft", 1016);
            temp.put("verticalText", 1009);
            temp.put("wait", 1004);
            temp.put("zoomIn", 1018);
            temp.put("zoomOut", 1019);
            MultiHandler.registry = temp;
        }
        // Unknown names fall back to the basic type: "move" gives 1013, the same as "allScroll",
        // while "unknownName" gives 1000. "none" maps to 0.
        int cursorType = (Integer) MultiHandler.registry.getOrDefault(pointerIcon, basicCursor);
        view.setPointerIcon(PointerIcon.getSystemIcon(view.getContext(), cursorType));
    }

    @Override
    public LicenseEntry getDriverLicense() {
        DriverLicenseParcel license = ((BarcodeParcel) value).driverLicense;
        // A missing license yields null; otherwise every field is copied across in the order
        // shown.
        if (license == null) {
            return null;
        }

        return new LicenseEntry(
                license.documentType,
                license.firstName,
                license.middleName,
                license.lastName,
                license.gender,
                license.addressStreet,
                license.addressCity,
                license.addressState,
                license.addressZip,
                license.licenseNumber,
                license.issueDate,
                license.expiryDate,
                license.birthDate,
                license.issuingCountry);
    }

    public RuntimeComponent createComponent() {
        // value must be a Context; null is rejected before any provider is created.
        Context context = (Context) value;
        if (context == null) {
            throw new IllegalStateException(Context.class.getCanonicalName() + " must be set");
        }
        RuntimeComponent component = new RuntimeComponent();
        // The executor, registry, store and runtime providers are wrapped with CachingSupplier.of,
        // while the context, name and scheduler providers are used directly.
        component.executorProvider = CachingSupplier.of(ExecutorSource.INSTANCE);
        CallbackHolder contextHolder = new CallbackHolder(13, context);
        component.contextProvider = contextHolder;
        IndexedFactory backendFactory = new IndexedFactory(contextHolder, 0);
        component.registryProvider = CachingSupplier.of(new MultiHandler(14, contextHolder, backendFactory));
        CallbackHolder sharedContext = component.contextProvider;
        component.nameProvider = new IndexedFactory(sharedContext, 1);
        // Builds a kind-16 holder through the (kind, value) constructor, with the shared context
        // holder as its value.
        InstanceSupplier schemaSupplier = CachingSupplier.of(new MultiTypeHolder(16, sharedContext));
        IndexedFactory nameFactory = component.nameProvider;
        // The store supplier is made before the scheduler, the factories and the config, because
        // each of them takes it. The same storeSupplier object fills several of their slots.
        InstanceSupplier storeSupplier = CachingSupplier.of(new MultiHandler(15, nameFactory, schemaSupplier));
        component.storeProvider = storeSupplier;
        WallClock clock = new WallClock();
        CallbackHolder schedulerContext = component.contextProvider;
        ChannelHolder scheduler = new ChannelHolder(schedulerContext, storeSupplier, clock, 20);
        InstanceSupplier executorSupplier = component.executorProvider;
        InstanceSupplier registrySupplier = component.registryProvider;
        SchedulerFactory schedulerFactory = new SchedulerFactory(executorSupplier, registrySupplier, scheduler, storeSupplier, storeSupplier);
        CompositeRecord uploader = new CompositeRecord(schedulerContext, registrySupplier, storeSupplier, scheduler, executorSupplier, storeSupplier, storeSupplier);
        SchedulerConfig schedulerConfig = new SchedulerConfig();
        schedulerConfig.executorProvider = executorSupplier;
        schedulerConfig.storeProvider = storeSupplier;
        schedulerConfig.schedulerProvider = scheduler;
        schedulerConfig.guardProvider = storeSupplier;
        // The runtime provider is assembled last because it needs the scheduler factory, the
        // uploader record and the config built above.
        component.runtimeProvider = CachingSupplier.of(new ChannelHolder(schedulerFactory, uploader, schedulerConfig, 18));
        return component;
    }

    @Override
    public LinkEntry getSms() {
        SmsParcel c = ((BarcodeParcel) value).sms;
        if (c != null) {
            return new LinkEntry(
                    c.message,
                    c.phoneNumber,
                    false);
        }
        return null;
    }

    public void resetJob() {
        ((PendingResult) ((MultiTypeHolder) value).value).setResult(null);
    }

    @Override
    public WifiEntry getWifi() {
        WifiEntry entry = null;
        WifiParcel wifi = ((BarcodeParcel) value).wifi;
        if (wifi != null) {
            entry = new WifiEntry(
                    wifi.encryptionType,
                    wifi.ssid,
                    wifi.password);
        }
        return entry;
    }

    public void reportHtmlError(String error) {
        // value must be an HtmlJob. The task's handler must be non-null, and its second field must
        // be the ChannelHolder used to send the event.
        PrintTask task = ((HtmlJob) value).task;
        MultiHandler handler = task.handler;
        handler.getClass();
        HashMap<String, Object> arguments = new HashMap<>();
        arguments.put("error", error);
        // Sends "onHtmlError" with the error text and the task's job id, and passes no reply
        // callback.
        arguments.put("job", task.jobId);
        ((ChannelHolder) handler.second).invoke("onHtmlError", arguments, null);
    }

    @Override
    public CompositeRecord getContactInfo() {
        ContactInfoParcel contactInfo = ((BarcodeParcel) value).contactInfo;
        // A missing contact yields null. Lists whose source array is null stay empty rather than
        // null.
        if (contactInfo == null) {
            return null;
        }

        CompositeRecord name = null;
        ArrayList phoneNumbers = new ArrayList();
        ArrayList emails = new ArrayList();
        List urls = new ArrayList();
        ArrayList addresses = new ArrayList();

        if (contactInfo.name != null) {
            name = new CompositeRecord(contactInfo.name.formattedName,
                    contactInfo.name.pronunciation,
                    contactInfo.name.prefix,
                    contactInfo.name.first,
                    contactInfo.name.middle,
                    contactInfo.name.last,
                    contactInfo.name.suffix);
        }
        if (contactInfo.phones != null) {
            for (PhoneParcel phone : contactInfo.phones) {
                // Null entries inside the phone, email and address arrays are skipped. An array of
                // [null, p] gives one PhoneEntry.
                if (phone != null) {
                    phoneNumbers.add(new PhoneEntry(phone.number, phone.type));
                }
            }
        }
        if (contactInfo.emails != null) {
            for (EmailParcel email : contactInfo.emails) {
                if (email != null) {
                    emails.add(new EmailEntry(email.type,
                            email.address,
                            email.subject,
                            email.body));
                }
            }
        }
        if (contactInfo.urls != null) {
            // Arrays.asList gives a fixed-size list backed by the parcel's array, unlike the other
            // lists, which are fresh ArrayLists.
            urls = Arrays.asList(contactInfo.urls);
        }
        if (contactInfo.addresses != null) {
            for (AddressParcel address : contactInfo.addresses) {
                if (address != null) {
                    addresses.add(new AddressEntry(
                            address.type,
                            address.lines));
                }
            }
        }

        return new CompositeRecord(
                name,
                contactInfo.organization,
                contactInfo.title,
                phoneNumbers,
                emails,
                urls,
                addresses);
    }

    @Override
    public Rect getBoundingBox() {
        // Starting from the extreme int values lets the first point set every bound. Corners
        // (1,5), (4,2) and (3,7) give Rect(1, 2, 4, 7).
        int minX = Integer.MAX_VALUE;
        int minY = Integer.MAX_VALUE;
        int maxX = Integer.MIN_VALUE;
        int maxY = Integer.MIN_VALUE;
        // Null corners yield null. An empty array skips the loop and returns a Rect with the
        // starting extremes.
        if (((BarcodeParcel) value).cornerPoints != null) {
            for (int i = 0; i < ((BarcodeParcel) value).cornerPoints.length; i++) {
                Point point = ((BarcodeParcel) value).cornerPoints[i];
                minX = Math.min(minX, point.x);
                maxX = Math.max(maxX, point.x);
                minY = Math.min(minY, point.y);
                maxY = Math.max(maxY, point.y);
            }
            return new Rect(minX, minY, maxX, maxY);
        }
        return null;
    }

    @Override
    public String getDisplayValue() {
        return ((BarcodeParcel) value).displayValue;
    }

    @Override
    public String toString() {
        // Only kind 3 prints the ResolutionSpec; every other kind uses Object's default text.
        switch (this.kind) {
            case 3:
                return ((ResolutionSpec) value).toString();
        }
        return super.toString();
    }

    public static MultiTypeHolder fromEncryptedBytes(
            byte[] bytes, KeyAccess access) {
        // The access object is only checked for null and is not otherwise used. The result is a
        // kind-15 holder whose value is ByteSequence.copyOf(bytes).
        if (access == null) {
            throw new NullPointerException("SecretKeyAccess required");
        } else {
            return new MultiTypeHolder(
                    15, ByteSequence.copyOf(bytes));
        }
    }

}

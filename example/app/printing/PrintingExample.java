/*
 * Plays the Dart end against a running MainActivity. The test saves a two-page PDF, A4 then A6,
 * into document and installs a handler on the peer's printing channel that answers the app's
 * requests. It then invokes the printing methods one after another, and printer prints each reply.
 * The handler and the test body share document and rasterEnded, and convertHtml goes out only
 * after the handler has seen onPageRasterEnd.
 */
package app.printing;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import codec.JsonCodec;
import codec.StandardCodec;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.atomic.AtomicBoolean;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The example: starts the app's activity under Robolectric and plays the Dart side through the
 * Flutter engine stand-in. It calls the printing channel and the localization channel, answers
 * what the app asks of Dart (the document to lay out), and prints every reply and request, the
 * PDF that convertHtml renders among them.
 */
@RunWith(RobolectricTestRunner.class)
public class PrintingExample {

    /**
     * Byte arrays print as their length only. Maps are copied into a TreeMap so keys print sorted,
     * and each value is described recursively. For example, "doc" mapped to 3 bytes and "job"
     * mapped to 1 prints {doc=<3 bytes>, job=1}. Keys must be mutually comparable, or put throws
     * ClassCastException.
     */
    private static String describe(Object value) {
        if (value instanceof byte[]) {
            return "<" + ((byte[]) value).length + " bytes>";
        }
        if (value instanceof Map) {
            TreeMap<Object, String> shown = new TreeMap<Object, String>();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                shown.put(entry.getKey(), describe(entry.getValue()));
            }
            return shown.toString();
        }
        return String.valueOf(value);
    }

    /** Prints the reply to the call named. */
    private static channel.CallResult printer(String name) {
        return new channel.CallResult() {
            @Override
            public void success(Object result) {
                System.out.println(name + " -> " + describe(result));
            }

            @Override
            public void error(String code, String message, Object details) {
                System.out.println(name + " -> error " + code + ": " + message);
            }

            @Override
            public void notImplemented() {
                System.out.println(name + " -> not implemented");
            }
        };
    }

    @Test
    public void run() throws Exception {
        MainActivity activity = Dart.start();
        byte[] document;
        // try-with-resources closes the document only after save has copied it into document. The
        // same bytes answer onLayout and are the doc argument of sharePdf and rasterPdf.
        try (PDDocument pdf = new PDDocument()) {
            pdf.addPage(new PDPage(PDRectangle.A4));
            pdf.addPage(new PDPage(PDRectangle.A6));
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            pdf.save(out);
            document = out.toByteArray();
        }
        // The handler sets it and the wait loop polls it; being atomic, the write is seen
        // whichever thread the handler runs on.
        AtomicBoolean rasterEnded = new AtomicBoolean();
        // The arguments are in kind-25 order: messenger, name, codec. StandardCodec is also what
        // channels.StandardConverters.shared holds for the app's own printing channel, so both
        // ends read each other's bytes.
        MultiChannel printing = new MultiChannel(activity.flutterEngine.peer, "printing", StandardCodec.INSTANCE, 25);
        printing.setHandler((call, result) -> {
            System.out.println("app asks Dart: " + call.first + " " + describe(call.second));
            if (call.first.equals("onPageRasterEnd")) {
                rasterEnded.set(true);
            }
            // Every request succeeds: onLayout gets the prebuilt PDF whatever page size it asks
            // for, and all others get null.
            result.success(call.first.equals("onLayout") ? document : null);
        });

        printing.invoke("printingInfo", null, printer("printingInfo"));
        printing.invoke("printPdf", Dart.map("name", "example", "width", 595.28, "height", 841.89, "job", 1), printer("printPdf"));
        printing.invoke("sharePdf", Dart.map("doc", document, "name", "example.pdf", "subject", "Example", "body", "Two pages", "emails", Arrays.asList("someone@example.org")), printer("sharePdf"));
        // The started activity is a chooser: its EXTRA_INTENT holds the share intent, whose
        // EXTRA_STREAM is printed. If nothing was started, chooser is null and this throws
        // NullPointerException.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        System.out.println("shared: " + ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM));
        printing.invoke("rasterPdf", Dart.map("doc", document, "pages", null, "scale", 0.5, "job", 2), printer("rasterPdf"));
        while (!rasterEnded.get()) {
            // The pages come from the raster thread through the main looper.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // The page's PDF reaches Dart once the main looper runs the WebView's load.
        printing.invoke("convertHtml", Dart.map("html", "<h1>Example</h1>", "baseUrl", null, "width", 595.28, "height", 841.89, "marginLeft", 36.0, "marginTop", 36.0, "marginRight", 36.0, "marginBottom", 36.0, "job", 3), printer("convertHtml"));
        shadowOf(Looper.getMainLooper()).idle();
        // flutter/localization is spoken in JSON text, so this channel uses JsonCodec rather than
        // the binary codec.
        new MultiChannel(activity.flutterEngine.peer, "flutter/localization", JsonCodec.INSTANCE, 25).invoke("Localization.getStringResource", Dart.map("key", "app_name", "locale", "fr"), printer("Localization.getStringResource"));
    }
}

/*
 * Checks the printing channel as Dart sees it. Before each test, listen saves a two-page PDF and
 * adds a handler on the same channel. The handler records, in order, every call the app makes
 * toward Dart and answers each with that PDF. A test invokes a method through call, checks the
 * immediate reply, then reads toDart, using await for work finished on other threads.
 */
package app.printing;

import static app.printing.Dart.map;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import codec.StandardCodec;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.Arrays;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PrintingTest {

    private final MainActivity activity = Dart.start();
    private byte[] document;
    /** The calls the app makes on the Dart side; onLayout is answered with the document. */
    private final java.util.List<MultiHandler> toDart = new java.util.ArrayList<MultiHandler>();

    @org.junit.Before
    public void listen() throws Exception {
        // Two different page sizes let raster results tell the pages apart: at scale 2 the 100 by
        // 50 point page gives 200 by 100 pixels, and the 20 by 40 one gives 40 by 80.
        try (PDDocument pdf = new PDDocument()) {
            pdf.addPage(new PDPage(new PDRectangle(100, 50)));
            pdf.addPage(new PDPage(new PDRectangle(20, 40)));
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            pdf.save(out);
            document = out.toByteArray();
        }
        // Every call, whatever its method, gets the document as its answer; that is how onLayout
        // hands printPdf the bytes it writes.
        new MultiChannel(activity.flutterEngine.peer, "printing", StandardCodec.INSTANCE, 25).setHandler((call, result) -> {
            toDart.add(call);
            result.success(document);
        });
    }

    /**
     * Only value is returned, so an error reply comes back as the "error code: message" string
     * that Dart.error builds.
     */
    private Object call(String method, Object... arguments) {
        return Dart.call(activity, "printing", StandardCodec.INSTANCE, method, map(arguments)).value;
    }

    /** Runs the main looper until the app has sent method to Dart; the raster thread sends through it. */
    private MultiHandler await(String method) throws InterruptedException {
        // Fails after 1000 rounds of idling plus a 10 ms sleep, roughly ten seconds; the first
        // recorded call with that method wins, even one recorded earlier in the test.
        for (int i = 0; i < 1000; i++) {
            shadowOf(android.os.Looper.getMainLooper()).idle();
            for (MultiHandler call : toDart) {
                if (call.first.equals(method)) {
                    return call;
                }
            }
            Thread.sleep(10);
        }
        throw new AssertionError("no " + method + " in " + toDart);
    }

    @Test
    public void printingInfoTellsWhatThePluginCanDo() {
        assertEquals(map("directPrint", false, "dynamicLayout", true, "canPrint", true, "canShare", true, "canRaster", true), call("printingInfo"));
    }

    @Test
    public void printPdfLaysOutWithDartsDocumentWritesItAndReportsTheEnd() throws Exception {
        // The reply 1 is checked only after layout and writing, so onLayout is already recorded
        // with the caller's job and the cache file named from name plus .pdf exists.
        assertEquals(1, call("printPdf", "name", "report", "width", 595.28, "height", 841.89, "job", 7));
        assertEquals("onLayout", toDart.get(0).first);
        assertEquals(7, toDart.get(0).lookup("job"));
        assertArrayEquals(document, java.nio.file.Files.readAllBytes(new File(activity.getCacheDir(), "report.pdf").toPath()));
        // The completion report keeps the error key with a null value; HashMap equality would fail
        // if the key were left out.
        assertEquals(map("completed", true, "error", null, "job", 7), toDart.get(1).second);
    }

    @Test
    public void printPdfMatchesThePageToAKnownPaperWithin20Mils() {
        // Page size in points, and the size in points of the media the print system lays out.
        double[][] cases = {
            {595.28, 841.89, 595.44, 841.68}, // ISO A4
            {612.5, 790.6, 612, 792}, // within 20 mils of letter
            {100, 300, 0.072, Integer.MAX_VALUE * 72.0 / 1000}, // no paper: unknown portrait
            {300, 100, Integer.MAX_VALUE * 72.0 / 1000, 0.072}, // no paper: unknown landscape
        };
        for (double[] size : cases) {
            toDart.clear();
            call("printPdf", "name", "page", "width", size[0], "height", size[1], "job", 1);
            // Worked case: 612.5 by 790.6 points is about 8507 by 10981 mils, within 20 of
            // letter's 8500 by 11000, so layout gets 612 by 792; with no match the short side
            // becomes 0.072 points, one mil, and the long side Integer.MAX_VALUE mils.
            assertEquals(size[2], (Double) toDart.get(0).lookup("width"), 0.001);
            assertEquals(size[3], (Double) toDart.get(0).lookup("height"), 0.001);
        }
    }

    @Test
    public void cancelJobReportsTheJobEndedUncompleted() {
        assertEquals(1, call("cancelJob", "job", 4));
        assertEquals("onCompleted", toDart.get(0).first);
        assertEquals(map("completed", false, "error", null, "job", 4), toDart.get(0).second);
    }

    @Test
    public void sharePdfSharesTheFileThroughTheAppsProvider() throws Exception {
        assertEquals(1, call("sharePdf", "doc", document, "name", "a.pdf", "subject", "Report", "body", "Here", "emails", Arrays.asList("a@b.c")));
        // The started activity's intent wraps the send intent in EXTRA_INTENT, and that inner
        // intent carries the stream, subject, text and addresses.
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        android.net.Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content://app.printing.flutter.printing/share/a.pdf", uri.toString());
        assertEquals(Arrays.asList("Report", "Here", "a@b.c"), Arrays.asList(send.getStringExtra(Intent.EXTRA_SUBJECT), send.getStringExtra(Intent.EXTRA_TEXT), send.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]));
        assertArrayEquals(document, activity.getContentResolver().openInputStream(uri).readAllBytes());
    }

    @Test
    public void sharePdfRefusesANameOutsideTheShareFolder() {
        // The code is "error", so Dart.error turns the reply into "error error: ..."; the path
        // escape is refused before any file is written or activity started.
        assertEquals("error error: Invalid file name: ../x.pdf", call("sharePdf", "doc", document, "name", "../x.pdf", "subject", null, "body", null, "emails", null));
        assertFalse(new File(activity.getCacheDir(), "x.pdf").exists());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void convertHtmlSendsAPdfOfTheAskedSizeAndItsErrorsReachDart() throws Exception {
        assertEquals(1, call("convertHtml", "html", "<p>Hi</p>", "baseUrl", null, "width", 720.0, "height", 360.0, "marginLeft", 36.0, "marginTop", 36.0, "marginRight", 36.0, "marginBottom", 36.0, "job", 2));
        MultiHandler rendered = await("onHtmlRendered");
        assertEquals(2, rendered.lookup("job"));
        try (PDDocument pdf = org.apache.pdfbox.Loader.loadPDF((byte[]) rendered.lookup("doc"))) {
            assertEquals(Arrays.asList(720f, 360f), Arrays.asList(pdf.getPage(0).getMediaBox().getWidth(), pdf.getPage(0).getMediaBox().getHeight()));
        }
        // A handler built by hand on the same channel lets the test raise an HTML error for job 2
        // without a real rendering failure; its report lands after onHtmlRendered, as the second
        // recorded call.
        MultiHandler printing = new MultiHandler(5, activity, new ChannelHolder(activity.flutterEngine, "printing", StandardCodec.INSTANCE, 25));
        new library.version.MultiTypeHolder(0, new printjob.HtmlJob(new printjob.PrintTask(printing, 2))).reportHtmlError("layout failed");
        assertEquals("onHtmlError", toDart.get(1).first);
        assertEquals(map("error", "layout failed", "job", 2), toDart.get(1).second);
    }

    @Test
    public void rasterPdfSendsEachPagesPixelsThenTheEnd() throws Exception {
        // Null pages sends every page in order before the end, so toDart.get(0) and get(1) are the
        // two pages.
        assertEquals(1, call("rasterPdf", "doc", document, "pages", null, "scale", 2.0, "job", 5));
        assertEquals(map("job", 5), await("onPageRasterEnd").second);
        assertEquals(Arrays.asList(200, 100, 40, 80), Arrays.asList(toDart.get(0).lookup("width"), toDart.get(0).lookup("height"), toDart.get(1).lookup("width"), toDart.get(1).lookup("height")));
        // Four bytes a pixel: 200 * 100 * 4 = 80000 bytes for the first page.
        assertEquals(200 * 100 * 4, ((byte[]) toDart.get(0).lookup("image")).length);
        toDart.clear();
        // Page indexes start at zero: [1] is the 20 by 40 page, which at scale 1 is 20 pixels wide
        // and the only page sent before the end.
        call("rasterPdf", "doc", document, "pages", Arrays.asList(1), "scale", 1.0, "job", 6);
        await("onPageRasterEnd");
        assertEquals(Arrays.asList("onPageRasterized", 20, "onPageRasterEnd"), Arrays.asList(toDart.get(0).first, toDart.get(0).lookup("width"), toDart.get(1).first));
    }

    @Test
    public void rasterPdfReportsAFailureOnItsThreadAsTheEnd() throws Exception {
        // Index 5 is past the document's two pages; the failure raised on the raster thread ends
        // the job with an error key instead of any pages.
        call("rasterPdf", "doc", document, "pages", Arrays.asList(5), "scale", 1.0, "job", 8);
        MultiHandler end = await("onPageRasterEnd");
        assertEquals(map("job", 8, "error", "Invalid page index"), end.second);
    }

    @Test
    public void otherMethodsAreNotImplemented() {
        assertEquals("notImplemented", call("printDirect"));
    }
}

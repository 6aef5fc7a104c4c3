/*
 * Drives one print job between Android's print framework and Dart. onLayout converts the
 * framework's page size and margins from mils to points and invokes "onLayout" on the handler's
 * channel with this object as the result. success stores the returned PDF bytes and finishes the
 * layout, while error fails it. onWrite then copies the stored bytes to the destination, and
 * onFinish reports completion to the handler as successful only if no error was recorded.
 * onPageRasterized and onHtmlRendered push data to Dart without awaiting a reply.
 */
package printjob;

import android.content.Context;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;
import android.print.PrintJob;
import android.print.PrintManager;

import app.printing.MultiChannel;
import app.printing.MultiHandler;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;

/**
 * A job of the printing plugin, numbered by index, and the print system's adapter for it. On
 * layout it asks the Dart side for the document at the page size and margins laid out; on write it
 * writes those bytes; when the print system finishes with it, the end goes back to Dart.
 */
public final class PrintingJob extends PrintDocumentAdapter implements channel.CallResult {

    /** The print manager of the context the latest job was made in. */
    public static PrintManager printManager;

    public final Context context;
    public final MultiHandler printing;
    public final int index;
    /**
     * Title for the PrintDocumentInfo built in success; it must be non-empty by then, as
     * PrintDocumentInfo.Builder rejects an empty name.
     */
    public String documentName;
    /**
     * Set from outside once the job is started with the print manager; cancel only cancels it when
     * it is present.
     */
    public PrintJob printJob;

    /**
     * The callback of the latest onLayout, kept so Dart's later answer can finish or fail that
     * layout; onLayout must run before success or error.
     */
    private LayoutResultCallback layout;
    /**
     * Bytes from Dart's latest successful layout; onWrite writes them unchanged.
     */
    private byte[] document;
    /**
     * Latest failure message from layout or write; null means onFinish reports success.
     */
    private String error;

    public PrintingJob(Context context, MultiHandler printing, Integer index) {
        this.context = context;
        this.printing = printing;
        this.index = index;
        // Every job constructed overwrites the shared static with its own context's print service.
        printManager = (PrintManager) context.getSystemService(Context.PRINT_SERVICE);
    }

    @Override
    public void onLayout(PrintAttributes oldAttributes, PrintAttributes newAttributes, CancellationSignal cancellationSignal, LayoutResultCallback callback, Bundle extras) {
        // A cancelled layout is reported at once and Dart is not asked.
        if (cancellationSignal.isCanceled()) {
            callback.onLayoutCancelled();
            return;
        }
        PrintAttributes.MediaSize size = newAttributes.getMediaSize();
        // Missing minimum margins count as zero, so Dart always receives all four margin values.
        PrintAttributes.Margins margins = newAttributes.getMinMargins() != null ? newAttributes.getMinMargins() : PrintAttributes.Margins.NO_MARGINS;
        HashMap<String, Object> arguments = new HashMap<String, Object>();
        // Mils back to points, as the Dart side lays out in points.
        arguments.put("width", size.getWidthMils() * 72.0 / 1000.0);
        // For example, a height of 11690 mils becomes 11690 × 72 / 1000 = 841.68 points.
        arguments.put("height", size.getHeightMils() * 72.0 / 1000.0);
        arguments.put("marginLeft", margins.getLeftMils() * 72.0 / 1000.0);
        arguments.put("marginTop", margins.getTopMils() * 72.0 / 1000.0);
        arguments.put("marginRight", margins.getRightMils() * 72.0 / 1000.0);
        arguments.put("marginBottom", margins.getBottomMils() * 72.0 / 1000.0);
        // The index tells Dart which job the layout request belongs to.
        arguments.put("job", this.index);
        // Stored before the invoke, so even an answer delivered during the invoke finds the
        // callback.
        this.layout = callback;
        ((MultiChannel) this.printing.second).invoke("onLayout", arguments, this);
    }

    /** The Dart side's answer to onLayout: the document's bytes. */
    @Override
    public void success(Object result) {
        this.document = (byte[]) result;
        // contentChanged is always passed as true, so the framework treats every layout as new
        // content.
        this.layout.onLayoutFinished(new PrintDocumentInfo.Builder(this.documentName).setContentType(PrintDocumentInfo.CONTENT_TYPE_DOCUMENT).build(), true);
    }

    @Override
    public void error(String code, String message, Object details) {
        // Kept so that onFinish later reports the job as failed with this message.
        this.error = message;
        this.layout.onLayoutFailed(message);
    }

    @Override
    public void notImplemented() {
        // Treated as a layout failure with a fixed message and no code.
        error(null, "onLayout is not implemented", null);
    }

    @Override
    public void onWrite(PageRange[] pages, ParcelFileDescriptor destination, CancellationSignal cancellationSignal, WriteResultCallback callback) {
        try {
            // The whole document is written whatever pages were requested, and all pages are
            // reported as written.
            new FileOutputStream(destination.getFileDescriptor()).write(this.document);
            callback.onWriteFinished(new PageRange[] {PageRange.ALL_PAGES});
        } catch (IOException e) {
            // A write failure is recorded for onFinish as well as reported to the framework.
            this.error = e.getMessage();
            callback.onWriteFailed(this.error);
        }
    }

    @Override
    public void onFinish() {
        // Success depends only on whether a layout or write error was recorded.
        this.printing.onCompleted(this, this.error == null, this.error);
    }

    /** Cancels the print system's job when there is one, and reports the job ended uncompleted. */
    public void cancel(String error) {
        if (this.printJob != null) {
            this.printJob.cancel();
        }
        // Reported as uncompleted whether or not a print system job existed.
        this.printing.onCompleted(this, false, error);
    }

    /** Runs task on the main thread, where the channel is used. */
    public void post(Runnable task) {
        // A new Handler on the main looper each call; tasks still run in posting order.
        new Handler(Looper.getMainLooper()).post(task);
    }

    /**
     * Fire-and-forget: the null result means no reply is awaited. The channel is used on the main
     * thread, which is why TaggedRunnable posts this call.
     */
    public void onPageRasterized(byte[] image, int width, int height) {
        HashMap<String, Object> arguments = new HashMap<String, Object>();
        arguments.put("image", image);
        arguments.put("width", width);
        arguments.put("height", height);
        arguments.put("job", this.index);
        ((MultiChannel) this.printing.second).invoke("onPageRasterized", arguments, null);
    }

    /**
     * Sent on the same channel with the job index, with the PDF under "doc".
     */
    public void onHtmlRendered(byte[] document) {
        HashMap<String, Object> arguments = new HashMap<String, Object>();
        arguments.put("doc", document);
        arguments.put("job", this.index);
        ((MultiChannel) this.printing.second).invoke("onHtmlRendered", arguments, null);
    }
}

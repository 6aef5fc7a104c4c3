/*
 * Stages the PDF bytes in a temp file because PdfRenderer reads from a file descriptor. Pages are
 * rendered one at a time, each closed before the next opens, and the file is deleted whether or
 * not rendering succeeds.
 */
package tasks;

import android.graphics.Bitmap;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;

import printjob.PrintingJob;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

/**
 * Kind 1: rasterizes a PDF for a print job on the thread it runs on. Each listed page (every page
 * when pages is null) is rendered at scale and its pixels sent to Dart; then the end, with the
 * I/O error if there was one. Both go through the main thread.
 */
public final class TaggedRunnable implements Runnable {

    public final PrintingJob job;
    public final byte[] document;
    public final List<Integer> pages;
    /**
     * Must be non-null, as it is unboxed for every page.
     */
    public final Double scale;
    public final int kind;

    public TaggedRunnable(PrintingJob job, byte[] document, List<Integer> pages, Double scale, int kind) {
        this.job = job;
        this.document = document;
        this.pages = pages;
        this.scale = scale;
        this.kind = kind;
    }

    @Override
    public void run() {
        String error = null;
        try {
            File file = File.createTempFile("raster", ".pdf", this.job.context.getCacheDir());
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(this.document);
            }
            try (PdfRenderer renderer = new PdfRenderer(ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY))) {
                // Indexes are zero-based, as PdfRenderer.openPage takes them.
                List<Integer> indexes = this.pages;
                if (indexes == null) {
                    indexes = new ArrayList<Integer>();
                    for (int i = 0; i < renderer.getPageCount(); i++) {
                        indexes.add(i);
                    }
                }
                for (int index : indexes) {
                    try (PdfRenderer.Page page = renderer.openPage(index)) {
                        // Truncates toward zero: a 612-point-wide page gives 918 pixels at scale
                        // 1.5, and a 595-point page gives 297 at scale 0.5.
                        int width = (int) (page.getWidth() * this.scale);
                        int height = (int) (page.getHeight() * this.scale);
                        // ARGB_8888 stores four bytes per pixel, which sizes the buffer below.
                        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                        page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                        ByteBuffer pixels = ByteBuffer.allocate(bitmap.getByteCount());
                        bitmap.copyPixelsToBuffer(pixels);
                        // Each page gets its own buffer, so every posted lambda keeps its own
                        // pixels after the loop moves on.
                        this.job.post(() -> this.job.onPageRasterized(pixels.array(), width, height));
                    }
                }
            } finally {
                // Deleting in finally removes the staged file even when rendering throws.
                file.delete();
            }
        } catch (IOException e) {
            // Only I/O failures are caught; other throwables leave run without the end post below,
            // which is where RasterErrorHandler acts if installed on the thread.
            error = e.getMessage();
        }
        // Copied into an effectively final local so that the lambda can capture it.
        String message = error;
        this.job.post(() -> this.job.printing.onPageRasterEnd(this.job, message));
    }
}

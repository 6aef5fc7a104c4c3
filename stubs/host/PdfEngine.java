// Stand-in for the PDF engine behind android.graphics.pdf.PdfRenderer (its PdfProcessor), which
// Robolectric has no shadow for. Registered as a Robolectric shadow of PdfProcessor, it hands the
// work to PDFBox: open the document, count and measure its pages in points, render a page to fit
// the bitmap.
package host;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.pdf.LoadParams;
import android.graphics.pdf.PdfProcessor;
import android.graphics.pdf.RenderParams;
import android.os.ParcelFileDescriptor;

import java.awt.image.BufferedImage;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.UncheckedIOException;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.rendering.PDFRenderer;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(value = PdfProcessor.class, isInAndroidSdk = false)
public class PdfEngine {

    private PDDocument document;

    @Implementation
    protected void create(ParcelFileDescriptor input, LoadParams params) throws IOException {
        // The stream is left open: the renderer closes its descriptor itself.
        this.document = Loader.loadPDF(new FileInputStream(input.getFileDescriptor()).readAllBytes());
    }

    @Implementation
    protected int getNumPages() {
        return this.document.getNumberOfPages();
    }

    @Implementation
    protected int getPageWidth(int index) {
        return (int) this.document.getPage(index).getMediaBox().getWidth();
    }

    @Implementation
    protected int getPageHeight(int index) {
        return (int) this.document.getPage(index).getMediaBox().getHeight();
    }

    /** PDFBox loads pages as it renders them, so there is nothing to keep or let go of. */
    @Implementation
    protected void retainPage(int index) {
    }

    @Implementation
    protected void releasePage(int index) {
    }

    @Implementation
    protected void renderPage(int index, Bitmap bitmap, Rect clip, Matrix transform, RenderParams params, boolean renderFormFields) {
        try {
            // Clip, transform, render params and form fields are ignored: the scale is bitmap
            // width over page width (a 612-point page into a 1224-pixel bitmap gives 2), drawn
            // from the top-left and cut to the bitmap, whereas the real renderer applies the clip
            // and matrix.
            BufferedImage image = new PDFRenderer(this.document).renderImage(index, bitmap.getWidth() / (float) getPageWidth(index));
            int width = Math.min(image.getWidth(), bitmap.getWidth());
            int height = Math.min(image.getHeight(), bitmap.getHeight());
            bitmap.setPixels(image.getRGB(0, 0, width, height, null, 0, width), 0, width, 0, 0, width, height);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    @Implementation
    protected void ensurePdfDestroyed() throws IOException {
        if (this.document != null) {
            this.document.close();
        }
    }
}

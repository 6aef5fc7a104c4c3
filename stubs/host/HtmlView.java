// Stand-in for the WebView's page engine, which Robolectric lacks: its WebView never finishes
// loading a page and has no print adapter. Registered as a Robolectric shadow of WebView, it runs
// the client's page-load callbacks on the main looper when data is loaded, as a finished page
// would, and its print adapter lays out on the attributes it is given and writes a PDF of one
// plain page of that media size. HTML itself is not rendered: the page is blank.
package host;

import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;
import android.webkit.WebView;

import java.io.FileOutputStream;
import java.io.IOException;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWebView;

@Implements(WebView.class)
public class HtmlView extends ShadowWebView {

    @Implementation
    @Override
    protected void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl) {
        performSuccessfulPageLoadClientCallbacks();
        super.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
    }

    @Implementation
    protected PrintDocumentAdapter createPrintDocumentAdapter(String documentName) {
        return new PrintDocumentAdapter() {
            private PrintAttributes.MediaSize size;

            @Override
            public void onLayout(PrintAttributes oldAttributes, PrintAttributes newAttributes, CancellationSignal cancellationSignal, LayoutResultCallback callback, Bundle extras) {
                this.size = newAttributes.getMediaSize();
                callback.onLayoutFinished(new PrintDocumentInfo.Builder(documentName).setContentType(PrintDocumentInfo.CONTENT_TYPE_DOCUMENT).setPageCount(1).build(), true);
            }

            @Override
            public void onWrite(PageRange[] pages, ParcelFileDescriptor destination, CancellationSignal cancellationSignal, WriteResultCallback callback) {
                // Mils to points.
                PDRectangle page = new PDRectangle(this.size.getWidthMils() * 72f / 1000f, this.size.getHeightMils() * 72f / 1000f);
                // The requested pages, margins and cancellation signal are ignored and page 0 is
                // always reported written, whereas the WebView prints the pages it is asked for.
                try (PDDocument document = new PDDocument()) {
                    document.addPage(new PDPage(page));
                    document.save(new FileOutputStream(destination.getFileDescriptor()));
                } catch (IOException e) {
                    callback.onWriteFailed(e.getMessage());
                    return;
                }
                callback.onWriteFinished(new PageRange[] {new PageRange(0, 0)});
            }
        };
    }
}

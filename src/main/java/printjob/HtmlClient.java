/*
 * Turns a loaded WebView page into PDF bytes for a print job. Once onPageFinished fires, the
 * WebView's own print adapter is laid out at the job's size and margins at 600 dpi. It then writes
 * all pages to a temp file in the cache directory, and the file is read back and handed to
 * PrintingJob.onHtmlRendered. Layout, write and read failures go to fail instead, which reports
 * the message through a holder built from the job's handler and index.
 */
package printjob;

import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import library.version.MultiTypeHolder;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/**
 * When the page has loaded, prints the WebView to a PDF of the given size and margins and hands
 * the bytes to Dart through the job; a failure goes to Dart as "onHtmlError".
 */
public final class HtmlClient extends WebViewClient {

    public final PrintingJob job;
    public final PrintAttributes.MediaSize size;
    public final PrintAttributes.Margins margins;
    public final WebView webView;

    public HtmlClient(PrintingJob job, PrintAttributes.MediaSize size, PrintAttributes.Margins margins, WebView webView) {
        this.job = job;
        this.size = size;
        this.margins = margins;
        this.webView = webView;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // Rebuilt on every page load from the same size and margins, so each onPageFinished prints
        // again with identical settings.
        PrintAttributes attributes = new PrintAttributes.Builder().setMediaSize(this.size).setResolution(new PrintAttributes.Resolution("pdf", "pdf", 600, 600)).setMinMargins(this.margins).build();
        // The callbacks below capture this adapter, so layout and write run on the same instance.
        PrintDocumentAdapter adapter = this.webView.createPrintDocumentAdapter("printing");
        // Old attributes are null as there was no earlier layout; the trailing null is the extras
        // Bundle.
        adapter.onLayout(null, attributes, new CancellationSignal(), new PrintDocumentAdapter.LayoutResultCallback() {
            @Override
            public void onLayoutFinished(PrintDocumentInfo info, boolean changed) {
                try {
                    // A fresh uniquely named temp file per write, so overlapping jobs do not share
                    // a file; end() deletes it afterwards.
                    File file = File.createTempFile("html", ".pdf", HtmlClient.this.job.context.getCacheDir());
                    ParcelFileDescriptor output = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_WRITE);
                    adapter.onWrite(new PageRange[] {PageRange.ALL_PAGES}, output, new CancellationSignal(), new PrintDocumentAdapter.WriteResultCallback() {
                        @Override
                        public void onWriteFinished(PageRange[] pages) {
                            try {
                                // Read only in onWriteFinished, when the adapter has finished
                                // writing every page.
                                HtmlClient.this.job.onHtmlRendered(Files.readAllBytes(file.toPath()));
                            } catch (IOException e) {
                                fail(e.getMessage());
                            }
                            // Runs after both a successful and a failed read, so the descriptor is
                            // closed and the file removed either way.
                            end();
                        }

                        @Override
                        public void onWriteFailed(CharSequence error) {
                            fail(String.valueOf(error));
                            end();
                        }

                        /** The write is over: its descriptor is closed and the file deleted. */
                        private void end() {
                            try {
                                // A close failure is ignored: by now the bytes were already read
                                // or the failure already reported.
                                output.close();
                            } catch (IOException ignored) {
                            }
                            file.delete();
                        }
                    });
                } catch (IOException e) {
                    // Reached when the temp file cannot be created or opened, before any write
                    // starts.
                    fail(e.getMessage());
                }
            }

            @Override
            public void onLayoutFailed(CharSequence error) {
                fail(String.valueOf(error));
            }
        }, null);
    }

    private void fail(String error) {
        // Each failure builds a new PrintTask from the job's handler and index; a null exception
        // message is passed on as null.
        new MultiTypeHolder(0, new HtmlJob(new PrintTask(this.job.printing, this.job.index))).reportHtmlError(error);
    }
}

// Stand-in for Android's print spooler, which Robolectric lacks (PrintManager.print finds no print
// service there). Registered as a Robolectric shadow of PrintManager: like the spooler, print()
// starts the adapter, lays the document out, has it written into <cache>/<job name>.pdf (a path
// separator in the name becomes '_') and finishes it. As on a device without a print service, no
// PrintJob comes back.
package host;

import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;
import android.print.PrintJob;
import android.print.PrintManager;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(PrintManager.class)
public class PrintSpooler {

    @Implementation
    protected PrintJob print(String printJobName, PrintDocumentAdapter adapter, PrintAttributes attributes) {
        // All of this runs inside print(), whereas on a device the spooler calls the adapter after
        // print() has returned.
        adapter.onStart();
        adapter.onLayout(null, attributes, new CancellationSignal(), new PrintDocumentAdapter.LayoutResultCallback() {
            @Override
            public void onLayoutFinished(PrintDocumentInfo info, boolean changed) {
                File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), printJobName.replace(File.separatorChar, '_') + ".pdf");
                try (ParcelFileDescriptor output = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_WRITE_ONLY | ParcelFileDescriptor.MODE_CREATE | ParcelFileDescriptor.MODE_TRUNCATE)) {
                    adapter.onWrite(new PageRange[] {PageRange.ALL_PAGES}, output, new CancellationSignal(), new PrintDocumentAdapter.WriteResultCallback() {
                    });
                } catch (IOException e) {
                    throw new UncheckedIOException(e);
                }
                // The write result is not awaited: onFinish follows as soon as onWrite returns.
                adapter.onFinish();
            }

            @Override
            public void onLayoutFailed(CharSequence error) {
                adapter.onFinish();
            }
        }, new Bundle());
        return null;
    }
}

/*
 * Robolectric tests for camera-side roles reached through MultiHandler and MultiTypeHolder, each
 * built with different constructor arguments. They check how a camera repository merges lookups,
 * and how an image queue counts remaining images and guards the main thread. They also check how
 * surface and future callbacks report cancellation or failure, how an output processor node
 * accepts or closes outputs, and that use-case configs and resolution specs behave as values.
 */
package app.printing;

import static org.junit.Assert.*;

import android.graphics.Rect;
import android.media.ImageReader;
import android.util.Size;
import android.view.Surface;

import androidx.camera.core.impl.MutableOptionsBundle;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import library.version.MultiTypeHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CameraTest {

    /**
     * Builds a MultiConfig from a comma-separated id list, duplicates kept, and alternating
     * id/camera arguments; cameras("back,front,back", "back", "B", "front", "F") gives ids [back,
     * front, back] and {back=B, front=F}.
     */
    private static config.MultiConfig cameras(String ids, Object... idsAndCameras) {
        HashMap<String, Object> byId = new HashMap<String, Object>();
        // Steps by two, so the varargs must come in id/camera pairs.
        for (int i = 0; i < idsAndCameras.length; i += 2) {
            byId.put((String) idsAndCameras[i], idsAndCameras[i + 1]);
        }
        return new config.MultiConfig(new ArrayList<String>(Arrays.asList(ids.split(","))), byId);
    }

    @Test
    public void repositoryAddsEachCameraOnceAndKeepsThoseAddedBeforeAFailedLookup() throws Exception {
        // The second of a handler built from a null Source serves as the repository.
        MultiHandler repository = (MultiHandler) new MultiHandler((registry.Source) null).second;
        // back is listed twice, but its camera is added only once.
        repository.addCameras(cameras("back,front,back", "back", "B", "front", "F"));
        // A second lookup of front replaces F with F2 rather than adding it, as the next assertion
        // shows.
        repository.addCameras(cameras("front", "front", "F2"));
        assertEquals(Arrays.asList("B", "F2"), new ArrayList<Object>(repository.allCameras()));
        // wide has a camera but tele has none, so the lookup fails partway and the setup exception
        // wraps a lookup exception.
        assertTrue(assertThrows(CameraSetupException.class, () -> repository.addCameras(cameras("wide,tele", "wide", "W"))).getCause() instanceof CameraLookupException);
        // W, added before tele failed, is kept.
        assertEquals(Arrays.asList("B", "F2", "W"), new ArrayList<Object>(repository.allCameras()));
    }

    @Test
    public void remainingImagesAreTheReadersMaximumLessThoseAcquired() throws Exception {
        // A 4×4 RGBA reader allowing at most 3 images.
        ImageQueue queue = new ImageQueue(new ImageQueue.Reader(ImageReader.newInstance(4, 4, android.graphics.PixelFormat.RGBA_8888, 3)));
        queue.acquired = 1;
        MultiHandler counter = new MultiHandler(0, queue, null);
        // 3 allowed less 1 acquired leaves 2.
        assertEquals(2, counter.remainingImages());
        queue.acquired = 3;
        // With all 3 acquired, a further acquire is refused.
        assertEquals("Too many acquire images. Close image to be able to process next.", assertThrows(IllegalStateException.class, counter::acquireImage).getMessage());
        // With no queue there is no reader, which has its own error.
        assertEquals("The ImageReader is not initialized.", assertThrows(IllegalStateException.class, () -> new MultiHandler(0, null, null).remainingImages()).getMessage());
        java.util.concurrent.Callable<Integer> offMain = counter::remainingImages;
        // Run on an executor thread, the main-thread check fails and its message arrives as the
        // cause of the ExecutionException.
        assertEquals("Not in application's main thread", assertThrows(java.util.concurrent.ExecutionException.class, () -> java.util.concurrent.Executors.newSingleThreadExecutor().submit(offMain).get()).getCause().getMessage());
    }

    @Test
    public void surfaceCallbacksReportUseCancellationOrFailure() {
        Surface surface = new Surface(new android.graphics.SurfaceTexture(1));
        java.util.List<SurfaceResult> results = new ArrayList<SurfaceResult>();
        // Kind 1 reports every outcome to the consumer as a SurfaceResult carrying the surface.
        MultiHandler request = new MultiHandler(1, (util.ResultConsumer) result -> results.add((SurfaceResult) result), surface);
        request.onSuccess(null);
        request.onFailure(new RequestCancelledException("cancelled"));
        // Success gives code 0 and cancellation code 1.
        assertEquals(Arrays.asList(0, 1), Arrays.asList(results.get(0).code, results.get(1).code));
        assertSame(surface, results.get(1).surface);
        // Any failure other than cancellation throws, with the cause's toString after a newline.
        assertEquals("Camera surface session should only fail with request cancellation. Instead failed due to:\njava.lang.RuntimeException: lost", assertThrows(IllegalStateException.class, () -> request.onFailure(new RuntimeException("lost"))).getMessage());
    }

    @Test
    public void surfaceFutureCallbacksCompleteOrCancel() {
        futures.ResultCompleter completer = new futures.ResultCompleter();
        futures.CancellableFuture surfaceFuture = new futures.CancellableFuture();
        // Kind 0: cancellation cancels the surface future and leaves the completer open.
        new MultiHandler(0, completer, surfaceFuture).onFailure(new RequestCancelledException("cancelled"));
        assertTrue(surfaceFuture.cancelled);
        assertFalse(completer.done);
        // Any other failure completes the completer with null.
        new MultiHandler(0, completer, surfaceFuture).onFailure(new RuntimeException());
        assertTrue(completer.done);
        assertNull(completer.value);
        // The second future is already done, so the cancel that must succeed fails.
        assertThrows(IllegalStateException.class, () -> new MultiHandler(0, completer, surfaceFuture).onFailure(new RequestCancelledException("again")));
        Payload payload = new Payload("frame");
        futures.ResultCompleter other = new futures.ResultCompleter();
        // Kind 2 completes with its payload on success.
        new MultiHandler(2, other, payload).onSuccess(null);
        assertSame(payload, other.value);
        futures.ResultCompleter failed = new futures.ResultCompleter();
        RuntimeException error = new RuntimeException();
        // On failure, kind 2 completes with the error itself.
        new MultiHandler(2, failed, payload).onFailure(error);
        assertSame(error, failed.error);
    }

    @Test
    public void processorNodeHandsTheOutputOnOrClosesIt() {
        output.OutputProcessor processor = new output.OutputProcessor();
        // A kind 0 node around the processor.
        MultiTypeHolder node = new MultiTypeHolder(0, new ChannelHolder(processor, null, null, 0));
        output.OutputHandle open = new output.OutputHandle();
        // While the processor is open, outputs are handed to it and left open.
        node.onSuccess(open);
        processor.closed.set(true);
        output.OutputHandle late = new output.OutputHandle();
        // Once the processor is closed, a later output is closed instead of handed on.
        node.onSuccess(late);
        assertEquals(Arrays.asList(open), processor.outputs);
        assertEquals(Arrays.asList(false, true), Arrays.asList(open.closed.get(), late.closed.get()));
        CloseableOutput failed = new CloseableOutput();
        // Kind 2 closes the output it holds when the upstream fails.
        new MultiTypeHolder(2, failed).onFailure(new RuntimeException());
        assertTrue(failed.closed.get());
        // A kind 0 node with no processor only logs the failure under the tag
        // SurfaceProcessorNode.
        new MultiTypeHolder(0, null).onFailure(new RuntimeException());
        assertEquals("Downstream node failed to provide Surface.", org.robolectric.shadows.ShadowLog.getLogsForTag("SurfaceProcessorNode").get(0).msg);
    }

    @Test
    public void useCaseConfigTargetsTheUseCaseUnderAUniqueName() {
        // Kind 1 builds a fresh MutableOptionsBundle on each construction.
        MutableOptionsBundle first = (MutableOptionsBundle) new MultiTypeHolder(1).value;
        MutableOptionsBundle second = (MutableOptionsBundle) new MultiTypeHolder(1).value;
        assertSame(CameraUseCase.class, first.retrieveOption(config.TargetOptions.TARGET_CLASS));
        String name = (String) first.retrieveOption(config.TargetOptions.TARGET_NAME);
        // The name is the class name, a dash and a 36-character UUID string, so two configs get
        // different names, as the next line checks.
        assertTrue(name, name.matches("app\\.printing\\.CameraUseCase-[0-9a-f-]{36}"));
        assertNotEquals(name, second.retrieveOption(config.TargetOptions.TARGET_NAME));
    }

    @Test
    public void resolutionSpecsCompareByValue() {
        // Size, crop rectangle and rotation in degrees.
        MultiTypeHolder spec = new MultiTypeHolder(new Size(640, 480), new Rect(0, 0, 640, 480), 90);
        // Equal fields give equal specs and equal hash codes, so specs can serve as map keys.
        assertEquals(new MultiTypeHolder(new Size(640, 480), new Rect(0, 0, 640, 480), 90), spec);
        assertEquals(new MultiTypeHolder(new Size(640, 480), new Rect(0, 0, 640, 480), 90).hashCode(), spec.hashCode());
        // Only the rotation differs here, and that alone breaks equality.
        assertNotEquals(new MultiTypeHolder(new Size(640, 480), new Rect(0, 0, 640, 480), 180), spec);
        assertEquals("ResolutionSpec{size=640x480, cropRect=Rect(0, 0 - 640, 480), rotation=90}", spec.toString());
    }
}

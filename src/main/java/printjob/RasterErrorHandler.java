/*
 * When installed on a rasterizing thread, turns an uncaught throwable into the handler's
 * raster-end call for the job, posted to the main thread with its message.
 */
package printjob;

/** An uncaught exception while rasterizing ends the job's rasterizing with its message. */
public final class RasterErrorHandler implements Thread.UncaughtExceptionHandler {

    public final PrintingJob job;

    public RasterErrorHandler(PrintingJob job) {
        this.job = job;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable error) {
        this.job.post(() -> this.job.printing.onPageRasterEnd(this.job, error.getMessage()));
    }
}

/*
 * Pairs the printing handler with a job id; HtmlClient.fail builds one from a PrintingJob's
 * handler and index.
 */
package printjob;

import app.printing.MultiHandler;

/** A job of the printing handler, by id. */
public final class PrintTask {

    public final MultiHandler handler;
    public final int jobId;

    public PrintTask(MultiHandler handler, int jobId) {
        this.handler = handler;
        this.jobId = jobId;
    }
}

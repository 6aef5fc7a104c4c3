/*
 * Wraps a single PrintTask; HtmlClient.fail builds one for each error it reports.
 */
package printjob;

/** An HTML conversion, for the print task its errors are reported to. */
public final class HtmlJob {

    public final PrintTask task;

    public HtmlJob(PrintTask task) {
        this.task = task;
    }
}

/*
 * Combines pending results into one that completes with null after every input has completed. A
 * listener on each input counts down a shared AtomicInteger.
 */
package aggregate;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import tasks.PendingResult;

public final class TaskAggregator {

    /** A result that completes, with null, once every task in tasks has completed. */
    public static PendingResult whenAll(List<PendingResult> tasks) {
        PendingResult all = new PendingResult();
        // With no tasks, no listener could ever bring the count to zero, so the combined result
        // completes at once.
        if (tasks.isEmpty()) {
            all.setResult(null);
            return all;
        }
        AtomicInteger remaining = new AtomicInteger(tasks.size());
        for (PendingResult task : tasks) {
            task.addListener(() -> {
                if (remaining.decrementAndGet() == 0) {
                    all.setResult(null);
                }
            });
        }
        return all;
    }
}

package concurrency;

/** Stand-in for a coroutine Job under its renamed name: wraps the kotlinx Job. */
public final class Task {
    public final kotlinx.coroutines.Job job;

    public Task(kotlinx.coroutines.Job job) {
        this.job = job;
    }
}

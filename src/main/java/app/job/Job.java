/*
 * Base for queued work: run logs the subclass description except for types 4 and 8, then calls
 * execute.
 */
package app.job;

import app.logging.ErrorReporter;

public abstract class Job implements Runnable {
    public final int type;

    public Job(int type) {
        this.type = type;
    }

    public abstract String getDescription();

    public abstract void execute();

    @Override
    public final void run() {
        if (type != 4 && type != 8) {
            ErrorReporter.log("Job", this.getDescription());
        }
        execute();
    }
}

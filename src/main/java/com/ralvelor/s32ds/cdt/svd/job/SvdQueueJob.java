/*
 * Runs one consumer over a list of requests as an Eclipse background job, one request at a time in
 * list order. Progress is sized to the list, and each handled request adds one unit. The task
 * label shows the job name and then the current request.
 */
package com.ralvelor.s32ds.cdt.svd.job;

import java.util.List;
import java.util.function.Consumer;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.SubMonitor;
import org.eclipse.core.runtime.jobs.Job;

public class SvdQueueJob<T> extends Job {

    private final List<T> requests;
    private final Consumer<T> consumer;

    public SvdQueueJob(String name, List<T> requests, Consumer<T> consumer) {
	super(name);
	this.requests = requests;
	this.consumer = consumer;
    }

    @Override
    protected IStatus run(IProgressMonitor monitor) {
	int size = requests.size();
	SubMonitor subMonitor = SubMonitor.convert(monitor, getName(), size);
	for (int i = 0; i < size; i++) {
	    // A cancel stops before the next request, so earlier requests stay handled and the rest
	    // are skipped.
	    if (subMonitor.isCanceled()) {
		return Status.CANCEL_STATUS;
	    }
	    subMonitor.setTaskName(getName() + " " + requests.get(i).toString());
	    consumer.accept(requests.get(i));
	    subMonitor.worked(1);
	}

	return Status.OK_STATUS;
    }
}

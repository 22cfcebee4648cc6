/*
 * Runs background reads of a set of bases against a DSF session and hands each result to the
 * subclass through apply. An update builds one read request per base and queues them all in one
 * job, and starting a new update cancels the one already running. When the job ends, session cache
 * manager listeners are told the update ended, and told the cache changed only on success. The
 * current job reference is guarded by a lock that all instances share.
 */
package com.ralvelor.s32ds.cdt.internal.svd.dsf;

import com.ralvelor.s32ds.cdt.internal.svd.SvdActivator;
import com.ralvelor.s32ds.cdt.internal.svd.dsf.memory.Messages;
import com.ralvelor.s32ds.cdt.svd.dsf.SvdDsfSessionCacheManager;
import com.ralvelor.s32ds.cdt.svd.job.SvdQueueJob;
import com.ralvelor.s32ds.cdt.svd.utils.SvdTrace;
import com.ralvelor.s32ds.ext.cdt.dsf.DsfRequest;
import com.ralvelor.s32ds.ext.cdt.dsf.DsfRequestor;
import com.ralvelor.s32ds.ext.cdt.dsf.DsfResponse;

import java.util.Collection;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.atomic.AtomicReference;
import java.util.stream.Collectors;

import org.eclipse.cdt.dsf.datamodel.IDMContext;
import org.eclipse.cdt.dsf.service.DsfSession;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.jobs.IJobChangeEvent;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.core.runtime.jobs.JobChangeAdapter;
import org.eclipse.osgi.util.NLS;

public abstract class SvdDsfUpdatableCache<B, V, R> {
	
	protected final DsfSession session;
	protected final DsfRequestor<B, V, R> requestor;
	/**
	 * Job of the update in progress, or null when none is running; set and cleared only under the
	 * static lock.
	 */
	private final AtomicReference<SvdQueueJob<DsfRequest<B, ?>>> jobReference = new AtomicReference<>();
	/**
	 * Static, so every instance of every subclass shares this one lock, though each instance keeps
	 * its own job reference.
	 */
	private static final Object synchronizationJobReference = new Object();
	
	public SvdDsfUpdatableCache(DsfSession session, DsfRequestor<B, V, R> requestor) {
		this.session = session;
		this.requestor = requestor;
	}
	
	public boolean isUpdate() {
		synchronized(synchronizationJobReference){
			return jobReference.get() != null;
		}
	}

	public void update(IDMContext idmContext, Collection<B> ranges) {
		SvdTrace.trace("update start");
		// Captured so the done listener can report how long the update took.
		long startTimeMillis = System.currentTimeMillis();

		List<DsfRequest<B, ?>> requests = ranges.stream()
				.map(range -> DsfRequest.readRequest(session, idmContext, range))
				.collect(Collectors.toList());
		
		synchronized (synchronizationJobReference) {
			SvdQueueJob<DsfRequest<B, ?>> job = jobReference.get();
			// Cancel only asks the old job to stop. Its done listener still runs later but leaves
			// the reference alone, because the reference no longer points to it.
			if (job != null) {
				job.cancel();
			}
			job = new SvdQueueJob<DsfRequest<B, ?>>(Messages.SvdDsfMemoryRangeCache_read_peripheral_registers, requests,
					r -> perform(r)) {
				@Override
				public boolean belongsTo(Object family) {
					// Places the job in the update family so that callers can find, or wait for,
					// all update jobs by family.
					if (family == SvdDsfSessionCacheManager.UPDATE_JOB_FAMILY) {
						return true;
					}
					return false;
				}
			};
			job.setPriority(Job.INTERACTIVE);
			job.setUser(true);

			job.addJobChangeListener(new JobChangeAdapter() {
				public void done(IJobChangeEvent event) {
					synchronized (synchronizationJobReference) {
						// Clears only when the reference still points to this job, so a cancelled
						// and replaced job cannot clear the newer one.
						if (jobReference.get() == event.getJob()) {
							jobReference.set(null);
						}
					}
					finishUpdate(event.getResult(), startTimeMillis);
				}
			});
			// Scheduling before storing the job is harmless: the done listener needs this same
			// lock, so it cannot clear the reference until this block exits.
			job.schedule();
			jobReference.set(job);
		}
		SvdDsfSessionCacheManager.getInstance().fireUpdateStart(session);
	}
	
	public abstract void apply(B base, R result);
	
	private void perform(DsfRequest<B, ?> request) {
		try {
			// Blocks the job thread until the requestor's future completes; a null response skips
			// apply.
			DsfResponse<B, R> response = requestor.requestRead(request).get();
			if (response != null) {
				apply(request.base, response.result);
			}
		} catch (InterruptedException e) {
			// Failures are logged for each request and not rethrown, so perform always returns
			// normally.
			SvdActivator.getInstance().logError(NLS.bind("Memory range {0} {1} request interrupted", request.base, request.type.typeName));
		} catch (ExecutionException e) {
			SvdActivator.getInstance().logError(NLS.bind("Memory range {0} {1} request error", request.base, request.type.typeName), e);
		}
	}
	
	public void cancelUpdate() {
		synchronized(synchronizationJobReference){
			SvdQueueJob<DsfRequest<B, ?>> job = jobReference.get();
			if (job == null) {
				return;
			}
			SvdTrace.trace("cancelUpdate");
			job.cancel();
			// Cleared here directly; when the cancelled job's done listener runs, the reference no
			// longer matches it, so it leaves the reference unchanged.
			jobReference.set(null);
		}
	}

	private void finishUpdate(IStatus status, long startTimeMillis) {
		SvdDsfSessionCacheManager.getInstance().fireUpdateEnd(session);
		// A cancelled update ends with no cache-changed event. Any severity other than OK or
		// CANCEL (info, warning, error) is logged as a status.
		switch (status.getSeverity()) {
		case IStatus.OK:
			SvdTrace.trace("update finish for {}ms, fireCacheChanged", System.currentTimeMillis()-startTimeMillis);
			SvdDsfSessionCacheManager.getInstance().fireCacheChanged(session);
			break;
		case IStatus.CANCEL:
			SvdTrace.trace("update canceled");
			break;
		default:
			SvdActivator.getInstance().log(status);
			break;
		}
	}
}

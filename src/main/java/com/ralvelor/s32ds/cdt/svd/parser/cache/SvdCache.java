/*
 * Shares device models loaded from SVD sources. getModel returns a future that a background job
 * completes after parsing the source and building its model. Futures are kept per source UID in a
 * Guava cache holding at most 10 entries, each expiring 5 minutes after last access, while path
 * sources skip the cache and start a new load each time. A load that ended without a model is
 * replaced on the next request by a new job inside the same cache entry.
 */
package com.ralvelor.s32ds.cdt.svd.parser.cache;

import com.google.common.cache.Cache;
import com.google.common.cache.CacheBuilder;
import com.ralvelor.s32ds.cdt.internal.svd.SvdActivator;
import com.ralvelor.s32ds.cdt.internal.svd.dsf.memory.Messages;
import com.ralvelor.s32ds.cdt.svd.model.SvdDeviceModel;
import com.ralvelor.s32ds.cle.ide.debugger.svd.SvdPathSource;
import com.ralvelor.s32ds.cle.ide.debugger.svd.SvdSource;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;

import org.eclipse.core.runtime.jobs.IJobChangeEvent;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.core.runtime.jobs.JobChangeAdapter;

public class SvdCache {

    /**
     * Mutable wrapper, so a finished but unusable future can be swapped inside the existing entry
     * without removing and reinserting the key.
     */
    private static class CacheHolder {
        private CompletableFuture<SvdDeviceModel> future;

        public CacheHolder(CompletableFuture<SvdDeviceModel> future) {
            this.future = future;
        }

        public CompletableFuture<SvdDeviceModel> getFuture() {
            return future;
        }

        public void setFuture(CompletableFuture<SvdDeviceModel> future) {
            this.future = future;
        }
    }

    private static SvdCache INSTANCE = new SvdCache();

    private SvdCache() {
    }

    public static SvdCache getInstance() {
        return INSTANCE;
    }

    private final Cache<String, CacheHolder> cache = CacheBuilder.newBuilder().expireAfterAccess(5, TimeUnit.MINUTES)
            .maximumSize(10).build();

    public CompletableFuture<SvdDeviceModel> getModel(SvdSource source) {
        if (source == null) {
            throw new IllegalArgumentException("Argument source is null"); //$NON-NLS-1$
        }
        if (source instanceof SvdPathSource) {
            return scheduleFutureWithJob(source);
        }
        // Holding the lock across lookup and replacement keeps two callers for the same UID from
        // both scheduling a job.
        synchronized (cache) {
            CacheHolder cacheHolder;
            try {
                cacheHolder = cache.get(source.getUID(),
                        () -> new CacheHolder(scheduleFutureWithJob(source)));
            } catch (ExecutionException e) {
                SvdActivator.getInstance().logError("Error during cache access", e); //$NON-NLS-1$
                CompletableFuture<SvdDeviceModel> future = new CompletableFuture<>();
                future.completeExceptionally(e);
                return future;
            }
            CompletableFuture<SvdDeviceModel> future = cacheHolder.getFuture();
            // A done future that was cancelled, failed or holds null means the last load produced
            // no model; a running or successful future is returned unchanged.
            if (future.isDone()
                    && (future.isCancelled() || future.isCompletedExceptionally() || future.getNow(null) == null)) {
                cacheHolder.setFuture(scheduleFutureWithJob(source));
                return cacheHolder.getFuture();
            }
            return future;
        }
    }

    private static CompletableFuture<SvdDeviceModel> scheduleFutureWithJob(SvdSource source) {
        CompletableFuture<SvdDeviceModel> completableFuture = new CompletableFuture<SvdDeviceModel>()
                .exceptionally(e -> {
                    SvdActivator.getInstance().logError("Error during loading of SVD file", e); //$NON-NLS-1$
                    return null;
                });
        SvdLoadSourceJob job = new SvdLoadSourceJob(Messages.SvdDsfParseRegistrySources, source);
        job.setUser(true);
        job.setPriority(Job.LONG);
        job.addJobChangeListener(new JobChangeAdapter() {
            @Override
            public void done(IJobChangeEvent event) {
                // A failed or cancelled job completes the future with null rather than an
                // exception, which getModel reads as a reason to reload.
                if (event.getResult().isOK()) {
                    completableFuture.complete(job.getModel());
                } else {
                    completableFuture.complete(null);
                }
            }
        });
        job.schedule();
        return completableFuture;
    }
}

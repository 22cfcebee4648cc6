/*
 * Serves register values from two caches chosen per register by its current read policy in the
 * SvdWatchModel. READ_ON_DEMAND registers go to the read-once cache, and all others go to the
 * read-always cache. Refreshes of the read-always cache run through a postponed executor. That
 * executor is triggered by update, by optional writes and by the cache-invalidated listener.
 * Context-change events from the model move registers between the caches when their policy
 * changes. An instance is assembled by a subclass Builder; then installListeners, initialize and
 * dispose complete its lifecycle.
 */
package com.ralvelor.s32ds.cdt.internal.svd.dsf;

import com.google.common.base.Function;
import com.ralvelor.s32ds.cdt.svd.model.SvdRegister;
import com.ralvelor.s32ds.cdt.svd.model.watch.SvdWatchContextChangeEvent;
import com.ralvelor.s32ds.cdt.svd.model.watch.SvdWatchContextChangeListener;
import com.ralvelor.s32ds.cdt.svd.model.watch.SvdWatchModel;
import com.ralvelor.s32ds.cdt.svd.model.watch.SvdWatchReadPolicyType;
import com.ralvelor.s32ds.cdt.svd.utils.SvdPostponedTaskExecutor;
import com.ralvelor.s32ds.cdt.svd.utils.SvdTrace;

import java.math.BigInteger;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;
import java.util.stream.Collectors;

import org.eclipse.cdt.dsf.datamodel.IDMContext;
import org.eclipse.cdt.dsf.service.DsfSession;

public abstract class SvdDsfRegistersCompositeCacheBase implements SvdDsfRegistersCompositeCache {

    protected DsfSession session;

    protected SvdWatchModel model;

    protected SvdWatchContextChangeListener contextChangeListener;

    protected SvdPostponedTaskExecutor updateExecutor;

    protected SvdDsfRegistersReadAlwaysCache readAlwaysCache;

    protected SvdDsfRegistersReadAlwaysCache.RegistersCacheListener registersCacheListener;

    protected SvdDsfRegistersReadOnceCache readOnceCache;

    /**
     * When true, each setValue schedules a read-always refresh so that written values are read
     * back.
     */
    protected boolean scheduleUpdateOnWrite = false;

    protected IDMContext idmContext;

    /**
     * Must be called before values are read, since both caches need the context in order to issue
     * requests.
     */
    public void initialize(IDMContext idmContext) {
        this.idmContext = idmContext;
        readAlwaysCache.initialize(idmContext);
        readOnceCache.initialize(idmContext);
    }

    /**
     * The value itself is ignored here; this base only schedules a refresh when
     * scheduleUpdateOnWrite is set.
     */
    public void setValue(SvdRegister r, BigInteger value) {
        if (scheduleUpdateOnWrite) {
            scheduleUpdate();
        }
    }

    /**
     * The policy is looked up at call time. A register whose policy changed is read from whichever
     * cache now owns it.
     */
    public final BigInteger getValue(SvdRegister r) {
        return forRegister(r, (r_) -> readOnceCache.getValue(r_), (r_) -> readAlwaysCache.getValue(r_));
    }

    public final BigInteger getPrevValue(SvdRegister r) {
        return forRegister(r, (r_) -> readOnceCache.getPrevValue(r_), (r_) -> readAlwaysCache.getPrevValue(r_));
    }

    public final void removeRegisters(Collection<SvdRegister> registers) {
        SvdTrace.trace("removeRegisters");
        forRegisters(registers, (r_) -> readOnceCache.removeRegisters(r_), (r_) -> readAlwaysCache.removeRegisters(r_));
    }

    /**
     * After the registers are split between the caches, the listener is notified. By default this
     * schedules a read-always refresh so new registers get values, even when only read-once
     * registers were added.
     */
    public final void addRegisters(Collection<SvdRegister> registers) {
        SvdTrace.trace("addRegisters");
        forRegisters(registers, (r_) -> readOnceCache.addRegisters(r_), (r_) -> readAlwaysCache.addRegisters(r_));
        registersCacheListener.cacheInvalidated();
    }

    @Override
    public void update() {
        SvdTrace.trace("update");
        scheduleUpdate();
    }

    /**
     * The executor is shut down first so that no refresh starts while the listeners are removed
     * and the caches are disposed.
     */
    @Override
    public void dispose() {
        SvdTrace.trace("dispose");
        updateExecutor.shutdown();
        model.getContextManager().removeListener(contextChangeListener);
        readAlwaysCache.removeListener(registersCacheListener);
        readAlwaysCache.dispose();
        readOnceCache.dispose();
    }

    /**
     * Not called by Builder.init. It must run once all fields are set, and dispose removes exactly
     * these two listeners.
     */
    protected void installListeners() {
        model.getContextManager().addListener(contextChangeListener);
        readAlwaysCache.addListener(registersCacheListener);
    }

    protected void scheduleUpdate() {
        updateExecutor.scheduleWork();
    }

    /**
     * Picks the read-once function when the register's policy is READ_ON_DEMAND, and the
     * read-always function otherwise.
     */
    private <T> T forRegister(SvdRegister r, Function<SvdRegister, T> readOnceFunction,
            Function<SvdRegister, T> readAlwaysFunction) {
        if (isReadOnce(r)) {
            return readOnceFunction.apply(r);
        }
        return readAlwaysFunction.apply(r);
    }

    private void forRegisters(Collection<SvdRegister> registers, Consumer<Collection<SvdRegister>> readOnceConsumer,
            Consumer<Collection<SvdRegister>> readAlwaysConsumer) {
        // Groups by policy into at most two lists. For example, A on demand and B and C always
        // gives true to [A] and false to [B, C]. Then readOnce gets [A] and readAlways gets [B,
        // C], and an empty input calls neither consumer.
        var entrySet = registers.stream().collect(Collectors.groupingBy((r_) -> isReadOnce(r_))).entrySet();

        for (var entry : entrySet) {
            var values = entry.getValue();
            if (values.isEmpty()) {
                continue;
            }
            if (entry.getKey()) {
                readOnceConsumer.accept(values);
            } else {
                readAlwaysConsumer.accept(values);
            }
        }
    }

    /**
     * Events with no registers are ignored.
     */
    public void contextChanged(SvdWatchContextChangeEvent e) {
        if (e.registers.isEmpty()) {
            return;
        }
        switch (e.changeType) {
            case SET_READ_ON_DEMAND:
                handleReadOnce(e.registers);
                break;

            // Calls readAlwaysCache directly, not this.addRegisters, so no cache-invalidated
            // notice is sent from here.
            case SET_READ_ALWAYS:
                readOnceCache.removeRegisters(e.registers);
                readAlwaysCache.addRegisters(e.registers);
                return;

            case READ_REQUEST:
                // The model may be shared by several sessions, so only read requests aimed at this
                // session trigger a read.
                if (e.session.equals(session)) {
                    readOnceCache.update(e.registers);
                }
                break;

            default:
        }
    }

    /**
     * Copies each register's last read-always value before removing it, so the read-once cache
     * starts with that value instead of empty. Swapping the first two steps would lose the values.
     */
    private void handleReadOnce(Collection<SvdRegister> registers) {
        Map<SvdRegister, BigInteger> registerToValueMap = new HashMap<>();
        for (var r : registers) {
            registerToValueMap.put(r, readAlwaysCache.getValue(r));
        }
        readAlwaysCache.removeRegisters(registers);
        readOnceCache.addRegisters(registerToValueMap);
    }

    private boolean isReadOnce(SvdRegister r) {
        if (model.getContextManager().getContext(r).getReadPolicy().getType() == SvdWatchReadPolicyType.READ_ON_DEMAND) {
            return true;
        }
        return false;
    }

    /**
     * Used by Builder.init only when the builder was given no read-always cache.
     */
    protected abstract SvdDsfRegistersReadAlwaysCache createReadAlwaysCache();

    /**
     * Used by Builder.init only when the builder was given no read-once cache.
     */
    protected abstract SvdDsfRegistersReadOnceCache createReadOnceCache();

    protected SvdWatchContextChangeListener createContextChangeListener() {
        return (e) -> contextChanged(e);
    }

    /**
     * Default listener: an invalidated read-always cache schedules a refresh.
     */
    protected SvdDsfRegistersReadAlwaysCache.RegistersCacheListener createRegistersCacheListener() {
        return () -> scheduleUpdate();
    }

    /**
     * Default executor that runs readAlwaysCache.update after a 100 ms postponement.
     */
    protected SvdPostponedTaskExecutor createUpdateExecutor() {
        return new SvdPostponedTaskExecutor(2, () -> readAlwaysCache.update(), 100L, TimeUnit.MILLISECONDS);
    }

    /**
     * Self-typed builder: T is the concrete builder, so chained setters keep the subclass type.
     * The values collected in instance are copied into the built object by init.
     */
    public abstract static class Builder<T extends Builder<T, I>, I extends SvdDsfRegistersCompositeCacheBase> {

        protected final I instance;

        protected Builder(I instance) {
            this.instance = instance;
        }

        public T model(SvdWatchModel model) {
            instance.model = model;
            return (T) this;
        }

        public T session(DsfSession session) {
            instance.session = session;
            return (T) this;
        }

        public T updateExecutor(SvdPostponedTaskExecutor updateExecutor) {
            instance.updateExecutor = updateExecutor;
            return (T) this;
        }

        public T contextChangeListener(SvdWatchContextChangeListener contextChangeListener) {
            instance.contextChangeListener = contextChangeListener;
            return (T) this;
        }

        public T readAlwaysCache(SvdDsfRegistersReadAlwaysCache readAlwaysCache) {
            instance.readAlwaysCache = readAlwaysCache;
            return (T) this;
        }

        public T registersCacheListener(SvdDsfRegistersReadAlwaysCache.RegistersCacheListener registersCacheListener) {
            instance.registersCacheListener = registersCacheListener;
            return (T) this;
        }

        public T readOnceCache(SvdDsfRegistersReadOnceCache readOnceCache) {
            instance.readOnceCache = readOnceCache;
            return (T) this;
        }

        public T scheduleUpdateOnWrite(boolean scheduleUpdateOnWrite) {
            instance.scheduleUpdateOnWrite = scheduleUpdateOnWrite;
            return (T) this;
        }

        public abstract I build();

        /**
         * Model and session are required and throw IllegalStateException when missing. Both are
         * assigned before any factory method runs, so subclass factories can read them. The other
         * parts fall back to the factory methods when they are unset.
         */
        protected void init(I manager) {
            if (instance.model == null) {
                throw new IllegalStateException("model is null");
            }
            manager.model = instance.model;
            if (instance.session == null) {
                throw new IllegalStateException("session is null");
            }
            manager.session = instance.session;
            if (instance.updateExecutor == null) {
                manager.updateExecutor = manager.createUpdateExecutor();
            } else {
                manager.updateExecutor = instance.updateExecutor;
            }
            if (instance.contextChangeListener == null) {
                manager.contextChangeListener = manager.createContextChangeListener();
            } else {
                manager.contextChangeListener = instance.contextChangeListener;
            }
            if (instance.readAlwaysCache == null) {
                manager.readAlwaysCache = manager.createReadAlwaysCache();
            } else {
                manager.readAlwaysCache = instance.readAlwaysCache;
            }
            if (instance.registersCacheListener == null) {
                manager.registersCacheListener = manager.createRegistersCacheListener();
            } else {
                manager.registersCacheListener = instance.registersCacheListener;
            }
            if (instance.readOnceCache == null) {
                manager.readOnceCache = manager.createReadOnceCache();
            } else {
                manager.readOnceCache = instance.readOnceCache;
            }
            manager.scheduleUpdateOnWrite = instance.scheduleUpdateOnWrite;
        }

    }
}

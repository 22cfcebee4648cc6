/*
 * Reads and writes SvdDsfMemoryRange blocks of target memory through the GDB memory service, using
 * one shared stateless instance. Each operation resolves the memory context and IGDBMemory service
 * on the caller's thread, posts the service call onto the session's DSF executor and returns a
 * CompletableFuture at once. Request monitor callbacks, run on the service executor, settle that
 * future: success completes it with a DsfResponse, cancellation cancels it, and failure completes
 * it exceptionally with a CoreException wrapping the monitor status.
 */
package com.ralvelor.s32ds.cdt.internal.svd.dsf.memory;

import com.ralvelor.s32ds.cdt.internal.svd.SvdActivator;
import com.ralvelor.s32ds.cdt.svd.utils.SvdTrace;
import com.ralvelor.s32ds.ext.cdt.dsf.DsfConversions;
import com.ralvelor.s32ds.ext.cdt.dsf.DsfRequest;
import com.ralvelor.s32ds.ext.cdt.dsf.DsfRequestor;
import com.ralvelor.s32ds.ext.cdt.dsf.DsfResponse;
import com.ralvelor.s32ds.ext.cdt.dsf.DsfSessionInactiveException;

import java.math.BigInteger;
import java.util.concurrent.CompletableFuture;

import org.eclipse.cdt.core.IAddress;
import org.eclipse.cdt.dsf.concurrent.DataRequestMonitor;
import org.eclipse.cdt.dsf.concurrent.DsfRunnable;
import org.eclipse.cdt.dsf.concurrent.RequestMonitor;
import org.eclipse.cdt.dsf.debug.service.IMemory;
import org.eclipse.cdt.dsf.gdb.service.IGDBMemory;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.debug.core.model.MemoryByte;
import org.eclipse.osgi.util.NLS;

public class SvdDsfGdbMemoryRequestor extends DsfRequestor<SvdDsfMemoryRange, BigInteger, MemoryByte[]> {
  /**
   * The class has no fields besides this one, so every caller of getInstance shares this single
   * object.
   */
  private static SvdDsfGdbMemoryRequestor INSTANCE = new SvdDsfGdbMemoryRequestor();

  private SvdDsfGdbMemoryRequestor() {
  }

  public static DsfRequestor<SvdDsfMemoryRange, BigInteger, MemoryByte[]> getInstance() {
    return INSTANCE;
  }

  /**
   * Reads the range's size as one-byte words from its address at offset zero and resolves the
   * future with the returned bytes, or exceptionally when the service supplies no data.
   */
  @Override
  protected CompletableFuture<DsfResponse<SvdDsfMemoryRange, MemoryByte[]>> performRead(DsfRequest<SvdDsfMemoryRange, ?> request)
      throws DsfSessionInactiveException {
    CompletableFuture<DsfResponse<SvdDsfMemoryRange, MemoryByte[]>> future =
        new CompletableFuture<>();
    IMemory.IMemoryDMContext dmc = SvdDsfRequestors.getMemoryContext(request.idmContext);
    IGDBMemory iMemory = SvdDsfRequestors.getService(request, IGDBMemory.class);

    // DSF services are called on the session's executor thread, so the query is posted there and
    // this method returns without waiting for it.
    request.session.getExecutor().execute(new DsfRunnable() {
      @Override
      public void run() {
        iMemory.getMemory(dmc, request.base.getAddress(), 0, 1, request.base.getSize(),
            new DataRequestMonitor<MemoryByte[]>(iMemory.getExecutor(), null) {
              @Override
              protected void handleSuccess() {
                MemoryByte[] data = getData();
                // A successful monitor may still carry no data; that case is reported as an error
                // naming the range rather than as an empty response.
                if (data == null) {
                  future.completeExceptionally(new CoreException(SvdActivator.getInstance()
                      .createError(NLS.bind("Data for range {0} is null!", request.base)))); //$NON-NLS-1$
                } else {
                  future.complete(new DsfResponse<>(request, data));
                }
              }

              @Override
              protected void handleCancel() {
                // The caller's get() then throws CancellationException.
                future.cancel(false);
              }

              @Override
              protected void handleFailure() {
                // getStatus() holds the service's failure status, so the caller sees a
                // CoreException carrying it as the future's cause.
                future.completeExceptionally(new CoreException(getStatus()));
              }
            });
      }
    });

    return future;
  }

  /**
   * Write memory range using {@link IGDBMemory#setMemory(IMemory.IMemoryDMContext, IAddress, long, int, int, byte[], RequestMonitor)}.
   * 
   * @param request The {@link DsfRequest} that holds the base range.
   * @return {@link CompletableFuture} with {@link DsfResponse} with base argument written.
   */
  @Override
  protected CompletableFuture<DsfResponse<SvdDsfMemoryRange, MemoryByte[]>> performWrite(
      DsfRequest<SvdDsfMemoryRange, BigInteger> request) throws DsfSessionInactiveException {
    BigInteger value = request.value;
    IMemory.IMemoryDMContext dmc = SvdDsfRequestors.getMemoryContext(request.idmContext);
    IGDBMemory iMemory = SvdDsfRequestors.getService(request, IGDBMemory.class);
    // Without the IGDBMemory service, the write fails through a future that is already completed
    // exceptionally, and nothing is posted to the executor.
    if (iMemory == null) {
      CompletableFuture<DsfResponse<SvdDsfMemoryRange, MemoryByte[]>> future =
          new CompletableFuture<>();
      future.completeExceptionally(new RuntimeException("IGDBMemory service not available"));

      return future;
    }
    // The byte order comes from the memory service for this context and is passed with the value
    // and size to getByteBuffer to build the bytes written.
    boolean isBigEndian = iMemory.isBigEndian(dmc);
    int size = request.base.getSize();
    byte[] byteBuffer = SvdDsfRequestors.getByteBuffer(value, size, isBigEndian);

    IAddress address = request.base.getAddress();
    CompletableFuture<DsfResponse<SvdDsfMemoryRange, MemoryByte[]>> future =
        new CompletableFuture<>();
    SvdTrace.trace("address: [{}] size: {} isBigEndian: {} value: {} byteBuffer: [{}]", //$NON-NLS-1$
        SvdTrace.lazy(() -> address.getValue().toString(16)), size, isBigEndian,
        SvdTrace.lazy(() -> value.toString(16)), SvdTrace.lazy(() -> DsfConversions.toHexString(byteBuffer)));

    request.session.getExecutor().execute(new DsfRunnable() {
      @Override
      public void run() {
        // Writes size one-byte words from byteBuffer at the range address, at offset zero.
        iMemory.setMemory(dmc, address, 0, 1, size, byteBuffer,
            new RequestMonitor(iMemory.getExecutor(), null) {
              @Override
              protected void handleSuccess() {
                SvdTrace.trace("write {} success: {}", request.base, //$NON-NLS-1$
                    SvdTrace.lazy(() -> value.toString(16)));
                // A write response carries only the request and no memory data.
                future.complete(new DsfResponse<>(request));
              }

              @Override
              protected void handleCancel() {
                future.cancel(false);
              }

              @Override
              protected void handleFailure() {
                future.completeExceptionally(new CoreException(getStatus()));
              }
            });
      }

    });

    return future;
  }

}

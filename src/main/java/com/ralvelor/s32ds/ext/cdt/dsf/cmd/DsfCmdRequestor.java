/*
 * Carries out each read or write as one CLI command. The subclass builds the command text, and
 * send finds the session's command control service through the shared tracker manager, queues the
 * command on the session executor and completes a future from the monitor's callbacks. On success
 * the console stream text goes to createResponse. Failures and errors in createResponse become
 * CoreExceptions whose message comes from getErrorMessage or getCriticalErrorMessage, and a
 * cancelled command cancels the future. Subclasses supply the three abstract methods and may
 * override the message hooks.
 */
package com.ralvelor.s32ds.ext.cdt.dsf.cmd;

import com.ralvelor.s32ds.ext.cdt.dsf.DsfRequest;
import com.ralvelor.s32ds.ext.cdt.dsf.DsfRequestor;
import com.ralvelor.s32ds.ext.cdt.dsf.DsfResponse;
import com.ralvelor.s32ds.ext.cdt.dsf.DsfSessionInactiveException;
import com.ralvelor.s32ds.ext.cdt.dsf.session.DsfSessionDsfServiceTrackerManager;

import java.util.concurrent.CompletableFuture;

import org.eclipse.cdt.dsf.concurrent.DataRequestMonitor;
import org.eclipse.cdt.dsf.concurrent.DsfRunnable;
import org.eclipse.cdt.dsf.debug.service.command.ICommandControlService;
import org.eclipse.cdt.dsf.mi.service.command.commands.CLICommand;
import org.eclipse.cdt.dsf.mi.service.command.output.MIConsoleStreamOutput;
import org.eclipse.cdt.dsf.mi.service.command.output.MIInfo;
import org.eclipse.cdt.dsf.mi.service.command.output.MIOOBRecord;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.osgi.util.NLS;

/**
 * Requestor that sends each request as a CLI command through the session's {@link ICommandControlService} and
 * builds the response from the command's console output.
 */
public abstract class DsfCmdRequestor<B, V, R> extends DsfRequestor<B, V, R> {

	/**
	 * Plug-in id placed in every Status this class creates.
	 */
	private static final String BUNDLE_ID = "com.ralvelor.s32ds.ext.cdt.dsf"; //$NON-NLS-1$

	protected abstract String getReadCommand(DsfRequest<B, ?> request);

	protected abstract String getWriteCommand(DsfRequest<B, V> request);

	protected abstract DsfResponse<B, R> createResponse(DsfRequest<B, ?> request, MIConsoleStreamOutput output);

	/**
	 * @return the message of a failed command, or {@code null} to report it as critical
	 */
	protected String getErrorMessage(DsfRequest<B, ?> request, IStatus errorStatus) {
		// By default the failed command's own status message is used.
		return errorStatus.getMessage();
	}

	protected String getCriticalErrorMessage(DsfRequest<B, ?> request, IStatus errorStatus) {
		// Example: a read of a base that prints as R0 gives "Cannot read R0".
		return NLS.bind("Cannot {0} {1}", request.type.typeName, getRequestDescription(request)); //$NON-NLS-1$
	}

	protected String getRequestDescription(DsfRequest<B, ?> request) {
		// String.valueOf prints a null base as "null" rather than throwing.
		return String.valueOf(request.base);
	}

	@Override
	protected CompletableFuture<DsfResponse<B, R>> performRead(DsfRequest<B, ?> request)
			throws DsfSessionInactiveException {
		// The command text is built on the caller's thread, before send, so an exception from
		// getReadCommand reaches requestRead and fails the future there.
		return send(request, getReadCommand(request));
	}

	@Override
	protected CompletableFuture<DsfResponse<B, R>> performWrite(DsfRequest<B, V> request)
			throws DsfSessionInactiveException {
		return send(request, getWriteCommand(request));
	}

	private CompletableFuture<DsfResponse<B, R>> send(DsfRequest<B, ?> request, String command)
			throws DsfSessionInactiveException {
		CompletableFuture<DsfResponse<B, R>> future = new CompletableFuture<>();
		// Throws DsfSessionInactiveException if the session has ended since the active check;
		// requestRead and requestWrite turn that into a failed future.
		ICommandControlService control = DsfSessionDsfServiceTrackerManager.getInstance()
				.computeIfAbsent(request.session).getService(ICommandControlService.class);
		// Without the service no command can be queued, so the future fails at once with the
		// critical message and no cause.
		if (control == null) {
			IStatus status = new Status(IStatus.ERROR, BUNDLE_ID, "No command control service"); //$NON-NLS-1$
			future.completeExceptionally(error(getCriticalErrorMessage(request, status), null));
			return future;
		}
		// The command is queued from the session executor because DSF services expect to be called
		// on their dispatch thread.
		request.session.getExecutor().execute(new DsfRunnable() {
			@Override
			public void run() {
				// The monitor is bound to the same executor, so handleSuccess, handleCancel and
				// handleFailure all run on it.
				control.queueCommand(new CLICommand<MIInfo>(request.idmContext, command),
						new DataRequestMonitor<MIInfo>(request.session.getExecutor(), null) {
							@Override
							protected void handleSuccess() {
								complete(future, request, getData());
							}

							@Override
							protected void handleCancel() {
								// The argument false means no thread is interrupted; anyone
								// waiting on the future gets a CancellationException.
								future.cancel(false);
							}

							@Override
							protected void handleFailure() {
								String message = getErrorMessage(request, getStatus());
								if (message == null) {
									message = getCriticalErrorMessage(request, getStatus());
								}
								// The cause is the status exception, which may be null.
								future.completeExceptionally(error(message, getStatus().getException()));
							}
						});
			}
		});
		// Returned before the command runs; a monitor callback completes it later.
		return future;
	}

	private void complete(CompletableFuture<DsfResponse<B, R>> future, DsfRequest<B, ?> request, MIInfo info) {
		MIConsoleStreamOutput output = new MIConsoleStreamOutput();
		StringBuilder text = new StringBuilder();
		// Only console stream records are kept, joined in the order they arrived; other
		// out-of-band records are dropped.
		for (MIOOBRecord oobRecord : info.getMIOutput().getMIOOBRecords()) {
			if (oobRecord instanceof MIConsoleStreamOutput) {
				text.append(((MIConsoleStreamOutput) oobRecord).getString());
			}
		}
		output.setCString(text.toString());
		try {
			// A RuntimeException from createResponse, such as a parse error on the output, fails
			// the future instead of escaping on the executor thread.
			future.complete(createResponse(request, output));
		} catch (RuntimeException e) {
			future.completeExceptionally(error(getCriticalErrorMessage(request, new Status(IStatus.ERROR, BUNDLE_ID, e.getMessage(), e)), e));
		}
	}

	/**
	 * Wraps the message in an ERROR status of this plug-in.
	 */
	private static CoreException error(String message, Throwable exception) {
		return new CoreException(new Status(IStatus.ERROR, BUNDLE_ID, message, exception));
	}
}

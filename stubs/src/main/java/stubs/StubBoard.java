/*
 * Stand-in for GDB and the target board it debugs: the board's memory (little- or big-endian) behind IGDBMemory, a
 * register file for the register commands, and the console commands the plug-in sends. What was written is what
 * is read; memory never written reads as zero.
 */
package stubs;

import java.math.BigInteger;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.eclipse.cdt.core.IAddress;
import org.eclipse.cdt.dsf.concurrent.DataRequestMonitor;
import org.eclipse.cdt.dsf.concurrent.DsfExecutor;
import org.eclipse.cdt.dsf.concurrent.RequestMonitor;
import org.eclipse.cdt.dsf.datamodel.IDMContext;
import org.eclipse.cdt.dsf.debug.service.IMemory;
import org.eclipse.cdt.dsf.debug.service.IRunControl;
import org.eclipse.cdt.dsf.debug.service.command.ICommand;
import org.eclipse.cdt.dsf.debug.service.command.ICommandControlService;
import org.eclipse.cdt.dsf.gdb.service.IGDBMemory;
import org.eclipse.cdt.dsf.mi.service.command.commands.CLICommand;
import org.eclipse.cdt.dsf.mi.service.command.output.MIConsoleStreamOutput;
import org.eclipse.cdt.dsf.mi.service.command.output.MIInfo;
import org.eclipse.cdt.dsf.mi.service.command.output.MIOOBRecord;
import org.eclipse.cdt.dsf.mi.service.command.output.MIOutput;
import org.eclipse.cdt.dsf.service.DsfSession;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.debug.core.model.MemoryByte;

public class StubBoard implements IGDBMemory, ICommandControlService {

	/** The board's one context: its memory and its container of threads. */
	public class Context implements IMemory.IMemoryDMContext, IRunControl.IContainerDMContext {
		@Override
		public String getSessionId() {
			return session.getId();
		}

		@Override
		public IDMContext[] getParents() {
			return new IDMContext[0];
		}
	}

	private final boolean bigEndian;
	private final Map<BigInteger, Byte> memory = new HashMap<>();
	private final Map<String, String> registers = new HashMap<>();
	private final Context context = new Context();
	/** What the debugger was asked, in order: memory reads and writes and console commands. */
	public final List<String> requests = new CopyOnWriteArrayList<>();
	private DsfSession session;

	public StubBoard(boolean bigEndian) {
		this.bigEndian = bigEndian;
	}

	void attach(DsfSession session) {
		this.session = session;
	}

	public Context getContext() {
		return context;
	}

	/** Writes bytes in address order, as a debugger probe would. */
	public synchronized void store(long address, byte... bytes) {
		for (int i = 0; i < bytes.length; i++) {
			memory.put(BigInteger.valueOf(address + i), bytes[i]);
		}
	}

	public synchronized byte[] load(BigInteger address, int size) {
		byte[] bytes = new byte[size];
		for (int i = 0; i < size; i++) {
			bytes[i] = memory.getOrDefault(address.add(BigInteger.valueOf(i)), (byte) 0);
		}
		return bytes;
	}

	/** The target stops: a container suspended event reaches the session's listeners. */
	public void suspend() {
		session.dispatchEvent(new IRunControl.IContainerSuspendedDMEvent() {
			@Override
			public IRunControl.IExecutionDMContext getDMContext() {
				return context;
			}
		}, null);
	}

	@Override
	public DsfExecutor getExecutor() {
		return session.getExecutor();
	}

	@Override
	public boolean isBigEndian(IMemoryDMContext ctx) {
		return bigEndian;
	}

	@Override
	public void getMemory(IMemoryDMContext memoryDMC, IAddress address, long offset, int word_size, int word_count,
			DataRequestMonitor<MemoryByte[]> drm) {
		requests.add("getMemory " + address.add(offset).toHexAddressString() + " " + word_size * word_count); //$NON-NLS-1$ //$NON-NLS-2$
		byte[] bytes = load(address.getValue().add(BigInteger.valueOf(offset)), word_size * word_count);
		byte flags = (byte) (MemoryByte.READABLE | MemoryByte.WRITABLE | MemoryByte.ENDIANESS_KNOWN
				| (bigEndian ? MemoryByte.BIG_ENDIAN : 0));
		MemoryByte[] data = new MemoryByte[bytes.length];
		for (int i = 0; i < bytes.length; i++) {
			data[i] = new MemoryByte(bytes[i], flags);
		}
		drm.setData(data);
		drm.done();
	}

	@Override
	public void setMemory(IMemoryDMContext memoryDMC, IAddress address, long offset, int word_size, int word_count,
			byte[] buffer, RequestMonitor rm) {
		IAddress start = address.add(offset);
		requests.add("setMemory " + start.toHexAddressString() + " " + buffer.length); //$NON-NLS-1$ //$NON-NLS-2$
		store(start.getValue().longValue(), buffer);
		rm.done();
		session.dispatchEvent(new IMemory.IMemoryChangedEvent() {
			@Override
			public IMemoryDMContext getDMContext() {
				return memoryDMC;
			}

			@Override
			public IAddress[] getAddresses() {
				return new IAddress[] { start };
			}
		}, null);
	}

	@SuppressWarnings("unchecked")
	@Override
	public <V> void queueCommand(ICommand<V> command, DataRequestMonitor<V> rm) {
		try {
			MIConsoleStreamOutput output = new MIConsoleStreamOutput();
			output.setCString(execute(((CLICommand<?>) command).getOperation()) + "\n"); //$NON-NLS-1$
			rm.setData((V) new MIInfo(new MIOutput(new MIOOBRecord[] { output })));
		} catch (RuntimeException e) {
			rm.setStatus(new Status(IStatus.ERROR, "stubs", e.getMessage(), e)); //$NON-NLS-1$
		}
		rm.done();
	}

	/**
	 * Runs a console command and answers what the target prints: {@code mem_read}/{@code mem_write} on the system
	 * bus (bytes in address order), {@code reg_read}/{@code reg_write} (decimal), {@code monitor memlist}/
	 * {@code monitor setmem} (hexadecimal) and the control and status register commands {@code csr_read NAME}/
	 * {@code csr_write NAME VALUE}.
	 */
	public synchronized String execute(String command) {
		requests.add(command);
		String[] words = command.trim().split("\\s+"); //$NON-NLS-1$
		switch (words[0]) {
		case "mem_read": { // mem_read soc ADDRESS ALIGNMENT SPACE COUNT
			byte[] bytes = load(number(words[2]), Integer.parseInt(words[3]) * Integer.parseInt(words[5]));
			StringBuilder hex = new StringBuilder();
			for (byte b : bytes) {
				hex.append(String.format("%02x", b)); //$NON-NLS-1$
			}
			return hex.toString();
		}
		case "mem_write": // mem_write soc ADDRESS ALIGNMENT SPACE HEX
			for (int i = 0; i < words[5].length() / 2; i++) {
				store(number(words[2]).longValue() + i, (byte) Integer.parseInt(words[5].substring(2 * i, 2 * i + 2), 16));
			}
			return ""; //$NON-NLS-1$
		case "reg_read": // reg_read ADDRESS SIZE
			return number(register(number(words[1]).toString(16))).toString();
		case "reg_write": // reg_write ADDRESS VALUE
			registers.put(number(words[1]).toString(16), words[2]);
			return ""; //$NON-NLS-1$
		case "csr_read": // csr_read NAME
			return register(words[1]);
		case "csr_write": // csr_write NAME VALUE
			registers.put(words[1], words[2]);
			return ""; //$NON-NLS-1$
		case "monitor":
			if (words[1].equals("memlist")) { // monitor memlist ADDRESS SIZE
				return "0x" + number(register(number(words[2]).toString(16))).toString(16); //$NON-NLS-1$
			}
			if (words[1].equals("setmem")) { // monitor setmem ADDRESS VALUE
				registers.put(number(words[2]).toString(16), words[3]);
				return ""; //$NON-NLS-1$
			}
			break;
		default:
			break;
		}
		throw new IllegalArgumentException("Undefined command: \"" + command + "\""); //$NON-NLS-1$ //$NON-NLS-2$
	}

	private String register(String key) {
		return registers.getOrDefault(key, "0"); //$NON-NLS-1$
	}

	private static BigInteger number(String text) {
		return text.startsWith("0x") || text.startsWith("0X") ? new BigInteger(text.substring(2), 16) //$NON-NLS-1$ //$NON-NLS-2$
				: new BigInteger(text);
	}
}

package com.ralvelor.s32ds.ext.cdt.dsf;

import org.eclipse.cdt.dsf.datamodel.IDMContext;
import org.eclipse.cdt.dsf.service.DsfSession;

/**
 * A read or write request of a base (a memory range, a register) in a DSF session.
 *
 * @param <B> base type
 * @param <V> value type of a write
 */
public class DsfRequest<B, V> {
	public final DsfSession session;
	public final IDMContext idmContext;
	public final B base;
	public final V value;
	public final DsfRequestType type;

	private DsfRequest(DsfSession session, IDMContext idmContext, B base, V value, DsfRequestType type) {
		this.session = session;
		this.idmContext = idmContext;
		this.base = base;
		this.value = value;
		this.type = type;
	}

	public static <B, V> DsfRequest<B, V> readRequest(DsfSession session, IDMContext idmContext, B base) {
		return new DsfRequest<>(session, idmContext, base, null, DsfRequestType.READ);
	}

	public static <B, V> DsfRequest<B, V> writeRequest(DsfSession session, IDMContext idmContext, B base, V value) {
		return new DsfRequest<>(session, idmContext, base, value, DsfRequestType.WRITE);
	}

	@Override
	public String toString() {
		return type.typeName + " " + base; //$NON-NLS-1$
	}
}

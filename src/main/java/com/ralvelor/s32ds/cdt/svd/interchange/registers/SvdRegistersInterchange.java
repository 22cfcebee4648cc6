package com.ralvelor.s32ds.cdt.svd.interchange.registers;

import com.ralvelor.s32ds.cdt.internal.svd.Messages;
import com.ralvelor.s32ds.cdt.internal.svd.SvdActivator;
import com.ralvelor.s32ds.cdt.svd.interchange.registers.model.ObjectFactory;
import com.ralvelor.s32ds.cdt.svd.interchange.registers.model.Register;
import com.ralvelor.s32ds.cdt.svd.interchange.registers.model.Registers;
import com.ralvelor.s32ds.cdt.svd.model.SvdRegister;
import com.ralvelor.s32ds.cdt.svd.utils.SvdRegisters;
import com.ralvelor.s32ds.ext.orbit.jaxb.OrbitJAXBContextFactory;

import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.io.Writer;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import javax.xml.XMLConstants;
import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBElement;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.bind.Unmarshaller;
import javax.xml.transform.stream.StreamSource;
import javax.xml.validation.Schema;
import javax.xml.validation.SchemaFactory;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.osgi.util.NLS;
import org.xml.sax.SAXException;

/**
 * Static helpers that read and write the registers interchange XML. Both directions validate
 * against the bundled XSD.
 */
public class SvdRegistersInterchange {

    private static final String SCHEMA_PATH = "resources/schema/registers-interchange.xsd";
    private static final ObjectFactory OBJECT_FACTORY = new ObjectFactory();

    private SvdRegistersInterchange() {
        super();
    }

    /**
     * Creates a new instance of {@link Register}.
     *
     * @return A new instance of {@link Register}.
     */
    public static Register createRegister() {
        return OBJECT_FACTORY.createRegister();
    }

    /**
     * Unmarshal {@link Registers}.
     *
     * @param reader The reader to read the registers.
     * @return The registers.
     * @throws CoreException If the registers cannot be unmarshal.
     * @throws IllegalArgumentException If {@code reader} is {@code null}.
     */
    public static Registers unmarshal(final Reader reader) throws CoreException {
        if (reader == null) {
            throw new IllegalArgumentException("Argument reader is null");
        }

        try {
            // The context and schema are rebuilt on every call, so nothing is cached between
            // calls.
            final JAXBContext context = OrbitJAXBContextFactory.createContext(Registers.class);
            final Unmarshaller unmarshaller = context.createUnmarshaller();
            // With a schema set, a document that does not match the XSD fails here and is reported
            // as CoreException, not returned partially.
            unmarshaller.setSchema(getSchema());
            final StreamSource streamSource = new StreamSource(reader);
            // Binding by declared type returns the Registers value from the root element.
            return unmarshaller.unmarshal(streamSource, Registers.class).getValue();
        } catch (final Exception e) {
            // The linked exception carries the underlying parser or validation error, whose
            // message is more useful than the JAXB wrapper's.
            Throwable throwable = e;
            if (e instanceof JAXBException) {
                throwable = ((JAXBException) e).getLinkedException();
            }
            throw new CoreException(SvdActivator.getInstance()
                    .createError(NLS.bind(Messages.SvdRegistersInterchange_cannot_unmarshal_registers_0, throwable.getMessage()), throwable));
        }
    }

    /**
     * Marshal {@link Registers}.
     *
     * @param registersList The registers list to marshal.
     * @param writer The writer to marshal the registers list.
     * @throws CoreException If the registers cannot be marshal.
     * @throws IllegalArgumentException If {@code registersList} or {@code writer} are {@code null}.
     */
    public static void marshal(final List<Register> registersList, final Writer writer) throws CoreException {
        if (registersList == null) {
            throw new IllegalArgumentException("Argument registersList is null");
        }
        if (writer == null) {
            throw new IllegalArgumentException("Argument writer is null");
        }

        try {
            final JAXBContext context = OrbitJAXBContextFactory.createContext(Registers.class);
            final Marshaller marshaller = context.createMarshaller();
            // Output is validated too, so registers that break the schema make marshal throw.
            marshaller.setSchema(getSchema());
            final Registers registers = OBJECT_FACTORY.createRegisters();
            // The caller's list is copied into a fresh Registers container and is not modified.
            registers.getRegister().addAll(registersList);
            final JAXBElement<Registers> jaxbObject = OBJECT_FACTORY.createRegisters(registers);
            marshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, Boolean.TRUE);
            marshaller.marshal(jaxbObject, writer);
        } catch (final Exception e) {
            Throwable throwable = e;
            if (e instanceof JAXBException) {
                throwable = ((JAXBException) e).getLinkedException();
            }
            throw new CoreException(SvdActivator.getInstance()
                    .createError(NLS.bind(Messages.SvdRegistersInterchange_cannot_marshal_registers_0, throwable.getMessage()), throwable));
        }
    }

    private static Schema getSchema() throws SAXException, IOException {
        final SchemaFactory schemaFactory = SchemaFactory.newInstance(XMLConstants.W3C_XML_SCHEMA_NS_URI);
        final URL schemaUrl = SvdActivator.getInstance().getPathUrl(SCHEMA_PATH);
        // The stream is closed once the schema is compiled; newSchema has read it by then.
        try (final InputStream openStream = schemaUrl.openStream()) {
            return schemaFactory.newSchema(new StreamSource(openStream));
        }
    }

    /**
     * Convert the {@link SvdRegister register} list to {@link Register} list.
     *
     * @param list The register list.
     * @param valueFunction A function to return the value of the register.
     * @return A new list.
     */
    public static List<Register> convert(final List<SvdRegister> list, Function<SvdRegister, String> valueFunction) {
        // One Register per input, in input order. A null list throws NullPointerException.
        final List<Register> result = new ArrayList<>();
        for (final SvdRegister svdRegister : list) {
            final Register register = OBJECT_FACTORY.createRegister();
            result.add(register);
            register.setPath(SvdRegisters.getPathToPeripheral(svdRegister));

            // The value is set only when both the function and its result are non-null; otherwise
            // the register is written with its path only.
            if (valueFunction != null) {
                final String value = valueFunction.apply(svdRegister);
                if (value != null) {
                    register.setValue(value);
                }
            }
        }

        return result;
    }

}

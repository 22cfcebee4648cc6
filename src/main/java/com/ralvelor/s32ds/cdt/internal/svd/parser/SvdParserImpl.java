/*
 * Validates SVD device XML and unmarshals it into a Device tree, using one shared JAXB
 * unmarshaller. Before each parse, the SVD file is scanned for its noNamespaceSchemaLocation
 * attribute. When that attribute points under the bundled schema folder, the matching bundled
 * schema is installed; otherwise the default schema loaded in the constructor is used. Failures
 * surface as CoreException carrying the most specific cause found.
 */
package com.ralvelor.s32ds.cdt.internal.svd.parser;

import com.ralvelor.s32ds.cdt.internal.svd.Messages;
import com.ralvelor.s32ds.cdt.internal.svd.SvdActivator;
import com.ralvelor.s32ds.cdt.svd.parser.SvdDeviceDescriptor;
import com.ralvelor.s32ds.cdt.svd.parser.SvdParser;
import com.ralvelor.s32ds.cdt.svd.parser.model.Device;
import com.ralvelor.s32ds.cle.ide.debugger.svd.SvdSource;
import com.ralvelor.s32ds.ext.orbit.jaxb.OrbitJAXBContextFactory;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.XMLConstants;
import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Unmarshaller;
import javax.xml.transform.Source;
import javax.xml.transform.stream.StreamSource;
import javax.xml.validation.Schema;
import javax.xml.validation.SchemaFactory;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.osgi.util.NLS;
import org.xml.sax.SAXException;

public class SvdParserImpl extends SvdParser {

	private static final String SCHEMA_PATH_PREFIX = "resources/schema/";
	private static final String SCHEMA_PATH = SCHEMA_PATH_PREFIX + "cmsis-svd.xsd";
	/**
	 * Group 1 is the text between the quotes of the schema location attribute.
	 */
	private static final Pattern SCHEMA_PATTERN = Pattern.compile("xs:noNamespaceSchemaLocation=\"([^\"]*)\"");
	private final Unmarshaller unmarshaller;
	private final SchemaFactory schemaFactory;
	private final Schema defaultSchema;

	public SvdParserImpl() throws JAXBException, SAXException, IOException {
		JAXBContext context = OrbitJAXBContextFactory.createContext(Device.class);
		unmarshaller = context.createUnmarshaller();
		schemaFactory = SchemaFactory.newInstance(XMLConstants.W3C_XML_SCHEMA_NS_URI);
		URL schemaUrl = SvdActivator.getInstance().getPathUrl(SCHEMA_PATH);
		setUnmarshallerSchema(schemaUrl);
		// The default schema is read back once so it can be restored later without compiling it
		// again.
		defaultSchema = unmarshaller.getSchema();
	}

	@Override
	public SvdDeviceDescriptor parse(SvdSource source) throws CoreException {
		String uid = source.getUID();
		try (InputStream stream = source.getInputStream()) {
			synchronized (unmarshaller) { // jobs parse in parallel: the schema set is the one used
				setSchemaFromSvdFile(uid);
				return new SvdDeviceDescriptor(uid, parse(new StreamSource(stream)));
			}
		} catch (JAXBException | IOException | SAXException e) {
			// JAXB can wrap the underlying error as a linked exception, which is reported in place
			// of the wrapper when present.
			Throwable cause = e;
			if (e instanceof JAXBException) {
				Throwable linkedException = ((JAXBException)e).getLinkedException();
				if (linkedException != null) {
					cause = linkedException;
				}
			}
			throw new CoreException(SvdActivator.getInstance().createError(NLS.bind(Messages.SvdParser_cannot_parse_file, uid), cause));
		}
	}

	private void setUnmarshallerSchema(URL schemaUrl) throws IOException, SAXException {

		try (InputStream stream = schemaUrl.openStream()) {
			// The schema is compiled fully before the stream closes at the end of the block.
			Schema schema = schemaFactory.newSchema(new StreamSource(stream));
			unmarshaller.setSchema(schema);
		}
	}

	private void setSchemaFromSvdFile(String uid) throws JAXBException, IOException, SAXException {

		URL svdUrl = getURL(uid);

		try (BufferedReader reader = new BufferedReader(new InputStreamReader(svdUrl.openStream(), StandardCharsets.UTF_8))) {
			for (String nextLine; (nextLine = reader.readLine()) != null;) {
				Matcher matcher = SCHEMA_PATTERN.matcher(nextLine);
				try {
					if (matcher.find()) {
						String svdSchema = matcher.group(1);
						// Only the part from the bundled prefix onward is kept. Example:
						// ../x/resources/schema/a.xsd resolves to resources/schema/a.xsd in the
						// bundle. A location without the prefix, or with .. after it, falls back
						// to the default.
						int prefixIndex = svdSchema.indexOf(SCHEMA_PATH_PREFIX);
						String schemaPath = prefixIndex >= 0 ? svdSchema.substring(prefixIndex) : null;
						if (schemaPath != null && !schemaPath.contains("..")) { //$NON-NLS-1$
							// resolve the referenced schema among the bundled schemas
							URL schemaUrl = SvdActivator.getInstance().getPathUrl(schemaPath);
							setUnmarshallerSchema(schemaUrl);
						} else {
							// fall back to the bundled default schema
							unmarshaller.setSchema(defaultSchema);
						}
						return;
					}
				} catch (MalformedURLException urlError) {
					// A bad schema URL is logged, and scanning goes on with later lines. If no
					// later line matches, the default schema is set after the loop.
					SvdActivator.getInstance().logError(urlError.getMessage(), urlError);
				}
			}
		}
		// no schema line: the bundled default schema, not the one of the previous file
		unmarshaller.setSchema(defaultSchema);

	}

	/**
	 * Takes the same lock as parse(SvdSource), which calls it while already holding that lock.
	 * Java monitors are reentrant, so that call does not block.
	 */
	public Device parse(Source source) throws JAXBException {
		synchronized (unmarshaller) {
			return unmarshaller.unmarshal(source, Device.class).getValue();
		}
	}

	private URL getURL(String uid) throws MalformedURLException {
		try {
			return new URL(uid);
		} catch (MalformedURLException e) {
			String newUid = new StringBuilder("file:///").append(uid).toString(); //$NON-NLS-1$
			return new URL(newUid);
		}
	}
}

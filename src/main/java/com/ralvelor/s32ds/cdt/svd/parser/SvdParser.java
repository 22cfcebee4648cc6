/*
 * Gives process-wide access to one lazily created SVD parser. getInstance builds an SvdParserImpl
 * on the first call under the class lock and turns its construction failures into a CoreException;
 * parse converts an SvdSource into an SvdDeviceDescriptor.
 */
package com.ralvelor.s32ds.cdt.svd.parser;

import com.ralvelor.s32ds.cdt.internal.svd.Messages;
import com.ralvelor.s32ds.cdt.internal.svd.SvdActivator;
import com.ralvelor.s32ds.cdt.internal.svd.parser.SvdParserImpl;
import com.ralvelor.s32ds.cle.ide.debugger.svd.SvdSource;

import java.io.IOException;

import javax.xml.bind.JAXBException;

import org.eclipse.core.runtime.CoreException;
import org.xml.sax.SAXException;

public abstract class SvdParser {
    private static SvdParser INSTANCE;

    public static synchronized SvdParser getInstance() throws CoreException {
        if (INSTANCE == null) {
            try {
                INSTANCE =  new SvdParserImpl();
            } catch (JAXBException | SAXException | IOException e) {
                // INSTANCE stays null after a failure, so the next call tries construction again.
                throw new CoreException(SvdActivator.getInstance().createError(
                        Messages.SvdParser_cannot_create_svd_parser, e));
            }
        }
        return INSTANCE;
    }

    public abstract SvdDeviceDescriptor parse(SvdSource source) throws CoreException;
}

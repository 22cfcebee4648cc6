/*
 * Background Eclipse job that parses one SvdSource, walks the resulting descriptor with an
 * SvdModelBuilder, and keeps the built model for getModel. A parse failure ends the job with the
 * CoreException's status and leaves the model null.
 */
package com.ralvelor.s32ds.cdt.svd.parser.cache;

import com.ralvelor.s32ds.cdt.internal.svd.parser.SvdWalker;
import com.ralvelor.s32ds.cdt.svd.model.SvdDeviceModel;
import com.ralvelor.s32ds.cdt.svd.parser.SvdDeviceDescriptor;
import com.ralvelor.s32ds.cdt.svd.parser.SvdModelBuilder;
import com.ralvelor.s32ds.cdt.svd.parser.SvdParser;
import com.ralvelor.s32ds.cle.ide.debugger.svd.SvdSource;
import com.ralvelor.s32ds.cle.ide.debugger.svd.SvdSourceType;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;

public class SvdLoadSourceJob extends Job {

    private SvdDeviceModel model = null;
    
    private SvdSource source;

    public SvdLoadSourceJob(String name, SvdSource source) {
        super(name);
        this.source = source;
    }

    @Override
    protected IStatus run(IProgressMonitor monitor) {
        try {
            SvdDeviceDescriptor descriptor = SvdParser.getInstance().parse(source);
            SvdSourceType type = source.getType();
            SvdModelBuilder builder = new SvdModelBuilder(descriptor, type);
            SvdWalker.walk(descriptor, builder);
            // The model is assigned only after the walk finishes, so getModel returns null while
            // the job runs or after a failure and should be read once the job is done.
            this.model = builder.getSvdModel();
        } catch (CoreException e) {
            return e.getStatus();
        }
        return Status.OK_STATUS;
    }

    public SvdDeviceModel getModel() {
        return model;
    }

}

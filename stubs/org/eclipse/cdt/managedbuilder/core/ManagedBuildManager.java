// Stand-in for CDT.
package org.eclipse.cdt.managedbuilder.core;

import java.util.Arrays;

import org.eclipse.cdt.core.CCorePlugin;
import org.eclipse.cdt.core.settings.model.ICConfigurationDescription;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;

public class ManagedBuildManager
{
	public static IManagedBuildInfo getBuildInfo(IResource resource)
	{
		// Throws for a project with no stored description; CDT's getBuildInfo returns null
		// instead.
		ICConfigurationDescription[] configs = CCorePlugin.getDefault().getProjectDescription((IProject) resource).getConfigurations();
		return () -> () -> Arrays.copyOf(configs, configs.length, IConfiguration[].class);
	}
}

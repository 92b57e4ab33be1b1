// Stand-in for CDT.
package org.eclipse.cdt.core;

import java.util.IdentityHashMap;
import java.util.Map;

import org.eclipse.cdt.core.settings.model.ICProjectDescription;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;

public class CCorePlugin
{
	private static final CCorePlugin plugin = new CCorePlugin();
	private static final Map<IProject, ICProjectDescription> descriptions = new IdentityHashMap<IProject, ICProjectDescription>();

	public static CCorePlugin getDefault()
	{
		return plugin;
	}

	public ICProjectDescription getProjectDescription(IProject project)
	{
		return descriptions.get(project);
	}

	public void setProjectDescription(IProject project, ICProjectDescription description, boolean force, IProgressMonitor monitor)
	{
		// Only stores the object and ignores force and monitor; CDT applies the description and
		// saves it.
		descriptions.put(project, description);
	}
}

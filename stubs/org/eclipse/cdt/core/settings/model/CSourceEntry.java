// Stand-in for CDT.
package org.eclipse.cdt.core.settings.model;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.runtime.IPath;

public record CSourceEntry(String name) implements ICSourceEntry
{
	/**
	 * Keeps only the folder name and drops exclusions and flags, unlike CDT.
	 */
	public CSourceEntry(IFolder folder, IPath[] exclusionPatterns, int flags)
	{
		this(folder.getName());
	}
}

// Stand-in for CDT.
package org.eclipse.cdt.core.settings.model;

public interface ICConfigurationDescription
{
	ICSourceEntry[] getSourceEntries();

	/**
	 * Declares no CoreException, unlike the setSourceEntries in CDT.
	 */
	void setSourceEntries(ICSourceEntry[] entries);
}

// Stand-in for CDT.
package org.eclipse.cdt.core.settings.model;

public interface ICProjectDescription
{
	ICConfigurationDescription[] getConfigurations();
}

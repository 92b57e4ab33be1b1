// Stand-in for CDT.
package org.eclipse.cdt.managedbuilder.core;

public interface IManagedProject
{
	IConfiguration[] getConfigurations();
}

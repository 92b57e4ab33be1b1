// Stand-in for CDT.
package org.eclipse.cdt.managedbuilder.core;

public interface ITool
{
	String getBaseId();

	IOption getOptionBySuperClassId(String optionId);
}

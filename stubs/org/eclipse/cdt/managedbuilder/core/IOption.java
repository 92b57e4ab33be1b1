// Stand-in for CDT.
package org.eclipse.cdt.managedbuilder.core;

public interface IOption
{
	int STRING_LIST = 3;

	int getBasicValueType() throws BuildException;

	String[] getBasicStringListValue() throws BuildException;

	void setValue(Object value) throws BuildException;
}

// Stand-in for CDT.
package org.eclipse.cdt.managedbuilder.core;

public class BuildException extends Exception
{
}

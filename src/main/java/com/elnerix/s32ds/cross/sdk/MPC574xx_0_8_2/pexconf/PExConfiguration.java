/*
 * Hands the given project to a new PExConfigAdjuster and runs its adjustment.
 */
package com.elnerix.s32ds.cross.sdk.MPC574xx_0_8_2.pexconf;

import org.eclipse.core.resources.IProject;

public class PExConfiguration
{
	public static void adjust(IProject project)
	{
		new PExConfigAdjuster(project).adjustPExConfiguration();
	}
}

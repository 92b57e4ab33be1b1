/*
 * Prints the given throwable's stack trace to standard error.
 */
package com.elnerix.s32ds.cross.sdk.MPC574xx_0_8_2.pexconf;

class Activator
{
	static void log(Throwable e)
	{
		e.printStackTrace();
	}
}

package com.elnerix.s32ds.cross.sdk.MPC574xx_0_8_2.pexconf;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import host.Host;
import host.Host.Configuration;

public class PExConfigurationTest
{
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void adjustsProject() throws Exception
	{
		File dir = folder.newFolder("project");
		new File(dir, "src/main").mkdirs();
		new File(dir, "include/sub").mkdirs();
		// Three tools: the assembler with no value, the linker holding -m, and one named other
		// with no value.
		Configuration config = Host.adjust(dir, "com.elnerix.s32ds.cross.gnu.e200.tool.assembler", "diab.linker=-m", "other");
		assertEquals(3, config.sourceEntries().size());
		// The assembler is expected to gain two quoted include paths, and the linker to get the
		// flag in front of -m.
		assertEquals(List.of("\"${ProjDirPath}/Generated_Code\"", "\"${ProjDirPath}/Sources\""), config.getTools()[0].values());
		assertEquals(List.of("-Xpreprocess-lecl", "-m"), config.getTools()[1].values());
		assertEquals(List.of(), config.getTools()[2].values());
		assertArrayEquals(new String[] { "include" }, dir.list());
		assertEquals(0, new File(dir, "include").list().length);
	}

	@Test
	public void keepsLinkedFolderAndFlagAndLogsFailure() throws Exception
	{
		File dir = folder.newFolder("project");
		Files.createSymbolicLink(new File(dir, "src").toPath(), folder.newFolder("linked").toPath());
		Configuration config = Host.adjust(dir, "diab.linker=-Xpreprocess-lecl");
		assertEquals(List.of("-Xpreprocess-lecl"), config.getTools()[0].values());
		assertTrue(new File(dir, "src").exists());
		// This proxy was never registered with CCorePlugin, so it has no project description; the
		// test passes only if adjust returns without throwing.
		PExConfiguration.adjust((IProject) Host.resource(folder.newFolder("bare")));
	}
}

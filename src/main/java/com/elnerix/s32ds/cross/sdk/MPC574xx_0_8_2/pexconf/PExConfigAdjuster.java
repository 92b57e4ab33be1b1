/*
 * Adds the SDK and generated-code folders to a CDT managed-build project as source entries and
 * include paths, then removes the default folders. adjustPExConfiguration runs three steps in a
 * fixed order. First, createSourceEntries registers the folders in every configuration
 * description. Next, adjustOptions appends include paths to the recognised compiler tools and adds
 * a preprocessing flag to Diab linkers. Last, cleanupFolders deletes the default src folder and
 * empties include.
 */
package com.elnerix.s32ds.cross.sdk.MPC574xx_0_8_2.pexconf;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.cdt.core.CCorePlugin;
import org.eclipse.cdt.core.settings.model.CSourceEntry;
import org.eclipse.cdt.core.settings.model.ICConfigurationDescription;
import org.eclipse.cdt.core.settings.model.ICProjectDescription;
import org.eclipse.cdt.core.settings.model.ICSourceEntry;
import org.eclipse.cdt.managedbuilder.core.BuildException;
import org.eclipse.cdt.managedbuilder.core.IConfiguration;
import org.eclipse.cdt.managedbuilder.core.IOption;
import org.eclipse.cdt.managedbuilder.core.ITool;
import org.eclipse.cdt.managedbuilder.core.ManagedBuildManager;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.NullProgressMonitor;

class PExConfigAdjuster
{

	/**
	 * Each name in sourceFolders becomes a source entry, while includeFolders becomes include
	 * paths; SDK is only a source entry.
	 */
	private static final String[] sourceFolders = { "SDK", "Generated_Code", "Sources" };
	private static final String[] includeFolders = { "Generated_Code", "Sources" };

	/**
	 * Maps a tool base id to the superclass id of its include-path option; a tool whose base id is
	 * absent gets no include paths.
	 */
	private static final Map<String, String> toolchainsIncludeOptions = new HashMap<String, String>();
	static
	{
		toolchainsIncludeOptions.put("com.elnerix.s32ds.cross.gnu.e200.tool.c.compiler", "gnu.c.compiler.option.include.paths");
		toolchainsIncludeOptions.put("com.elnerix.s32ds.cross.gnu.e200.tool.cpp.compiler", "gnu.cpp.compiler.option.include.paths");
		toolchainsIncludeOptions.put("com.elnerix.s32ds.cross.gnu.e200.tool.assembler", "gnu.both.asm.option.include.paths");

		toolchainsIncludeOptions.put("ghs.managedmake.ppc.executable.toolchain.cx_compiler", "ghs.managedmake.ppc.executable.toolchain.cx_compiler.project.include_directories");
		toolchainsIncludeOptions.put("ghs.managedmake.ppc.executable.toolchain.cc_compiler", "ghs.managedmake.ppc.executable.toolchain.cc_compiler.project.include_directories");
	}

	private IProject project;

	PExConfigAdjuster(IProject project)
	{
		this.project = project;
	}

	/**
	 * The first exception is logged and the steps after it are skipped, so a failed source-entry
	 * save leaves options and folders unchanged.
	 */
	void adjustPExConfiguration()
	{
		try
		{
			// create source entries
			createSourceEntries();
			// add include paths
			adjustOptions();
			// cleanup folders (src, include)
			cleanupFolders();
		}
		catch (Exception e)
		{
			Activator.log(e);
		}
	}

	private void adjustOptions() throws BuildException
	{
		for (IConfiguration config : ManagedBuildManager.getBuildInfo(project).getManagedProject().getConfigurations())
		{
			for (ITool tool : config.getTools())
			{
				String toolBaseId = tool.getBaseId();
				IOption option = null;

				String optionSuperClassId = toolchainsIncludeOptions.get(toolBaseId);
				if (optionSuperClassId != null)
				{
					option = tool.getOptionBySuperClassId(optionSuperClassId);
					for (String includeFolder : includeFolders)
					{
						addOptionValue(option, includeFolder);
					}
				}
				// This check is independent of the map lookup: a base id containing both ".linker"
				// and "diab" gets the flag at position 0.
				if (toolBaseId.indexOf(".linker") != -1 && toolBaseId.indexOf("diab") != -1)
				{
					option = tool.getOptionBySuperClassId("com.windriver.cdt.diab.option.linker.other");
					if (option != null)
					{
						addOptionValue(0, option, "-Xpreprocess-lecl");
					}
				}
			}
		}
	}

	private void createSourceEntries() throws CoreException
	{
		Set<ICSourceEntry> additionalSourceEntries = new HashSet<ICSourceEntry>();
		for (String sourceFolder : sourceFolders)
		{
			// Built once and shared by every configuration, with no exclusion patterns and flags
			// 0.
			additionalSourceEntries.add(new CSourceEntry(project.getFolder(sourceFolder), null, 0));
		}

		ICProjectDescription description = CCorePlugin.getDefault().getProjectDescription(project);
		for (ICConfigurationDescription config : description.getConfigurations())
		{
			// The set merge keeps existing entries and drops equal duplicates, so an already
			// registered folder is not added twice; entry order is not preserved.
			Set<ICSourceEntry> sourceEntries = new HashSet<ICSourceEntry>(Arrays.asList(config.getSourceEntries()));
			sourceEntries.addAll(additionalSourceEntries);
			config.setSourceEntries(sourceEntries.toArray(new ICSourceEntry[sourceEntries.size()]));
		}

		// Edits to the description only take effect once it is written back here.
		CCorePlugin.getDefault().setProjectDescription(project, description, false, new NullProgressMonitor());
	}

	private void addOptionValue(IOption opt, String value) throws BuildException
	{
		if (opt == null)
		{
			return;
		}

		final List<String> curValueList = new ArrayList<String>(Arrays.asList(opt.getBasicStringListValue()));
		// Existing values are kept and the new one is appended; for example "Sources" becomes
		// "${ProjDirPath}/Sources" wrapped in double quotes.
		curValueList.add(new StringBuilder("\"${ProjDirPath}/").append(value).append("\"").toString());
		opt.setValue(curValueList);

	}

	private void addOptionValue(int pos, IOption opt, String value) throws BuildException
	{
		if (opt == null || pos < 0)
		{
			return;
		}

		// Options that are not string lists are left unchanged without notice.
		if (opt.getBasicValueType() == IOption.STRING_LIST)
		{
			final List<String> curValueList = new ArrayList<String>(Arrays.asList(opt.getBasicStringListValue()));

			// A value that is already present is not moved; a pos beyond the list size throws
			// IndexOutOfBoundsException, which adjustPExConfiguration catches and logs.
			if (!curValueList.contains(value))
				curValueList.add(pos, value);

			opt.setValue(curValueList);
		}
	}

	private void cleanupFolders() throws CoreException
	{
		IFolder srcFolder = project.getFolder("src");
		// Linked folders are left alone; otherwise src is deleted together with its contents.
		if (srcFolder.exists() && !srcFolder.isLinked())
		{
			srcFolder.delete(true, new NullProgressMonitor());
		}

		IFolder includeDir = project.getFolder("include");
		if (includeDir.exists() && !includeDir.isLinked())
		{
			// The include folder itself remains, and only its members are deleted.
			for (IResource resource : includeDir.members())
			{
				resource.delete(true, new NullProgressMonitor());
			}
		}

	}
}

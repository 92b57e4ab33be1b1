// Stand-in for the IDE (S32 Design Studio): a project is a directory, a linked folder a symbolic link, and a tool has one option.
// Run: mvn -q compile exec:java -Dexec.mainClass=host.Host -Dexec.args="DIR toolBaseId[=value...] ..."
package host;

import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import org.eclipse.cdt.core.CCorePlugin;
import org.eclipse.cdt.core.settings.model.ICConfigurationDescription;
import org.eclipse.cdt.core.settings.model.ICSourceEntry;
import org.eclipse.cdt.managedbuilder.core.IConfiguration;
import org.eclipse.cdt.managedbuilder.core.IOption;
import org.eclipse.cdt.managedbuilder.core.ITool;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;

import com.elnerix.s32ds.cross.sdk.MPC574xx_0_8_2.pexconf.PExConfiguration;

public class Host
{
	public record Configuration(List<ICSourceEntry> sourceEntries, Tool... getTools) implements ICConfigurationDescription, IConfiguration
	{
		public ICSourceEntry[] getSourceEntries()
		{
			return sourceEntries.toArray(new ICSourceEntry[0]);
		}

		public void setSourceEntries(ICSourceEntry[] entries)
		{
			sourceEntries.clear();
			sourceEntries.addAll(Arrays.asList(entries));
		}
	}

	public record Tool(String getBaseId, List<String> values) implements ITool, IOption
	{
		/**
		 * Returns this tool as its own option for any id, unlike CDT, which looks the option up by
		 * superclass id and gives null when none matches.
		 */
		public IOption getOptionBySuperClassId(String optionId)
		{
			return this;
		}

		public int getBasicValueType()
		{
			return STRING_LIST;
		}

		public String[] getBasicStringListValue()
		{
			return values.toArray(new String[0]);
		}

		public void setValue(Object value)
		{
			values.clear();
			values.addAll((List<String>) value);
		}
	}

	public static Object resource(File file)
	{
		return Proxy.newProxyInstance(Host.class.getClassLoader(), new Class<?>[] { IProject.class, IFolder.class }, (proxy, method, args) ->
		{
			switch (method.getName())
			{
				case "getFolder":
					return resource(new File(file, (String) args[0]));
				case "exists":
					return file.exists();
				case "isLinked":
					return Files.isSymbolicLink(file.toPath());
				case "members":
					return Arrays.stream(file.listFiles()).map(Host::resource).toArray(IResource[]::new);
				case "delete":
					// Deletes the whole tree and ignores the call's arguments, unlike Eclipse,
					// whose delete takes flags and a progress monitor.
					Files.walk(file.toPath()).sorted(Comparator.reverseOrder()).forEach(path -> path.toFile().delete());
					return null;
				default:
					return file.getName();
			}
		});
	}

	public static Configuration adjust(File dir, String... tools)
	{
		Tool[] configTools = new Tool[tools.length];
		for (int i = 0; i < tools.length; i++)
		{
			List<String> values = new ArrayList<String>(Arrays.asList(tools[i].split("=")));
			configTools[i] = new Tool(values.remove(0), values);
		}
		Configuration config = new Configuration(new ArrayList<ICSourceEntry>(), configTools);
		IProject project = (IProject) resource(dir);
		CCorePlugin.getDefault().setProjectDescription(project, () -> new ICConfigurationDescription[] { config }, false, null);
		PExConfiguration.adjust(project);
		return config;
	}

	public static void main(String[] args)
	{
		File dir = new File(args[0]);
		Configuration config = adjust(dir, Arrays.copyOfRange(args, 1, args.length));
		System.out.println(config.sourceEntries());
		for (Tool tool : config.getTools())
		{
			System.out.println(tool);
		}
		System.out.println(Arrays.toString(dir.list()));
	}
}

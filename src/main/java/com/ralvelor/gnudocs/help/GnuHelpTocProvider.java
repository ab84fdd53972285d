/*
 * Builds an Eclipse help table of contents from the tools documentation folder each time it is
 * asked. The provider returns one contribution, whose getToc creates a fresh GnuHelpToc on each
 * call. That TOC lists the "share/doc" folder under the tools home and sorts the entries by name,
 * ignoring case. It turns each HTML file, or each subfolder holding an index.html, into a flat
 * GnuHelpTopic whose href is a file URI. Nothing is cached, so the topics match the folder
 * contents at the moment getTopics runs.
 */
package com.ralvelor.gnudocs.help;

import com.crt.utils.general.Utils;
import com.ralvelor.gnudocs.Activator;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;

import org.eclipse.core.expressions.IEvaluationContext;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.help.AbstractTocProvider;
import org.eclipse.help.IToc;
import org.eclipse.help.ITocContribution;
import org.eclipse.help.ITopic;
import org.eclipse.help.IUAElement;

public class GnuHelpTocProvider extends AbstractTocProvider {

	public ITocContribution[] getTocContributions(String locale) {
		return new ITocContribution[] { new GnuHelpTocContribution() };
	}
	
	public static class GnuHelpTocContribution implements ITocContribution {

		public String getId() {
			// The id is derived from the plugin id, so a plugin id of p gives "p.toc".
			return getContributorId() + ".toc"; //$NON-NLS-1$
		}

		public String getCategoryId() {
			return null;
		}

		public boolean isPrimary() {
			return true;
		}

		public IToc getToc() {
			return new GnuHelpToc();
		}

		public String getLocale() {
			return "en_US"; //$NON-NLS-1$
		}

		public String[] getExtraDocuments() {
			return new String[0];
		}

		public String getLinkTo() {
			return null;
		}

		public String getContributorId() {			
			// Depends on the Activator constructor having already stored the shared instance,
			// since getDefault returns null before that.
			return Activator.getDefault().getPluginID();
		}

	}
	
	public static class GnuHelpToc implements IToc {

		public String getLabel() {
			return "GNU Tools (compiler, debugger, binutils)"; //$NON-NLS-1$
		}

		public String getHref() {
			return null;
		}

		public boolean isEnabled(IEvaluationContext context) {
			return true;
		}

		public IUAElement[] getChildren() {
			return getTopics();
		}

		public ITopic[] getTopics() {
			ArrayList<ITopic> topics = new ArrayList<ITopic>();
			IPath home = Utils.getToolsHome();
			IPath gnuHelpLocation = home.append(GnuHelpProducer.TOOLS_DOC_ROOT);
			File helpHome = gnuHelpLocation.toFile();
			// listFiles returns null when the path is missing or is not a directory, which the
			// check below turns into an empty topic list.
			File[] files = helpHome.listFiles();
			// no documentation directory installed
			if (files == null) {
				return new ITopic[0];
			}
			
			// sort the files
			Arrays.sort(files, new Comparator<File>() {
				public int compare(File f1, File f2) {
					return f1.getName().compareToIgnoreCase(f2.getName());
				}				
			});
			
			for(File file : files) {
				String label = makeLabel(file.getName());
				if (file.isDirectory()) {
					// A folder is represented by its index.html, so folder "gdb" becomes
					// "gdb/index.html" while keeping the label "Gdb" computed above.
					file = new File(file, "index.html");
				}
				String shortName = file.getName();
				// Only existing entries whose name ends in "html", ignoring case, become topics,
				// so a folder without index.html or a non-HTML file is skipped.
				if (file.exists() && shortName.toLowerCase().endsWith("html")) { //$NON-NLS-1$
					ITopic topic = new GnuHelpTopic(label, file.getAbsolutePath());
					topics.add(topic);
				}
			}
			
			return topics.toArray(new ITopic[topics.size()]);
		}

		/**
		 * Cuts the name at the first ".html" and upper-cases its first character, so "as.html"
		 * gives "As"; the match is case-sensitive and a name starting with ".html" is left whole.
		 */
		private String makeLabel(String shortName) {
			int dot = shortName.indexOf(".html"); //$NON-NLS-1$
			// strip off html
			if (dot > 0) {
				shortName = shortName.substring(0, dot);
			}
			// Capitalise first letter
			char[] chars = shortName.toCharArray();
			chars[0] = Character.toUpperCase(chars[0]);
			return new String(chars);
		}

		public ITopic getTopic(String href) {
			return null;
		}
		
	}
	

	public static class GnuHelpTopic implements ITopic {

		private final IPath fPath;
		private final String fName;
		

		public GnuHelpTopic(String name, String path) {
			this(name, new Path(path));
		}
		
		public GnuHelpTopic(String name, IPath path) {
			fPath = path;
			fName = name;
		}

		public boolean isEnabled(IEvaluationContext context) {
			return true;
		}

		public IUAElement[] getChildren() {
			return new IUAElement[0];
		}

		public String getHref() {
			// The href is a file URI built from the stored path, which getTopics fills with an
			// absolute path.
			return fPath.toFile().toURI().toString();
		}

		public String getLabel() {
			return fName;
		}

		public ITopic[] getSubtopics() {
			return null;
		}
		
	}
}

package com.ralvelor.gnudocs;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.jar.JarFile;

import org.eclipse.core.runtime.adaptor.EclipseStarter;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;

/**
 * Does the host's part of Help > Help Contents: boots Equinox with the plug-in on the Eclipse install
 * folder given first, prints the help system's books and topics, then what the plug-in's producer
 * serves for each further argument, an href.
 */
public class HelpLauncher {

	public static void main(String[] args) throws Exception {
		System.out.print(run(args));
	}

	/**
	 * Runs the host on the arguments of main and returns what it prints
	 */
	public static String run(String... args) throws Exception {
		Map<String, String> properties = new HashMap<String, String>();
		properties.put("osgi.install.area", new File(args[0]).toURI().toString());
		// an earlier boot in this JVM left its configuration area here, where it would win
		System.clearProperty("org.osgi.framework.storage");
		properties.put("osgi.configuration.area", Files.createTempDirectory("configuration").toUri().toString());
		properties.put("osgi.clean", "true");
		properties.put("osgi.bundles", bundles());
		EclipseStarter.setInitialProperties(properties);
		BundleContext context = EclipseStarter.startup(new String[0], null);
		StringBuilder out = new StringBuilder();
		try {
			Bundle help = bundle(context, "org.eclipse.help");
			for (Object toc : (Object[]) help.loadClass("org.eclipse.help.HelpSystem").getMethod("getTocs").invoke(null)) {
				out.append(call(toc, "getLabel")).append('\n');
				for (Object topic : (Object[]) call(toc, "getTopics")) {
					out.append('\t').append(call(topic, "getLabel")).append(' ').append(call(topic, "getHref")).append('\n');
				}
			}
			Method open = help.loadClass("org.eclipse.help.internal.util.ResourceLocator")
					.getMethod("openFromProducer", Bundle.class, String.class, String.class);
			Bundle plugin = bundle(context, "com.ralvelor.gnudocs");
			for (int i = 1; i < args.length; i++) {
				InputStream in = (InputStream) open.invoke(null, plugin, args[i], null);
				out.append(args[i]).append(": ");
				if (in == null) {
					out.append("nothing found\n");
				} else try (in) {
					out.append(new String(in.readAllBytes(), StandardCharsets.UTF_8));
				}
			}
		} finally {
			EclipseStarter.shutdown();
		}
		return out.toString();
	}

	/**
	 * Lists for osgi.bundles the plug-in and the bundle jars of the class path but the framework
	 */
	private static String bundles() throws Exception {
		StringBuilder bundles = new StringBuilder("reference:" + new File("target/classes").toURI());
		for (String entry : System.getProperty("java.class.path").split(File.pathSeparator)) {
			if (entry.endsWith(".jar")) {
				try (JarFile jar = new JarFile(entry)) {
					String name = jar.getManifest().getMainAttributes().getValue("Bundle-SymbolicName");
					if (name != null && !name.startsWith("org.eclipse.osgi;")) {
						bundles.append(",reference:").append(new File(entry).toURI());
					}
				}
			}
		}
		return bundles.toString();
	}

	private static Bundle bundle(BundleContext context, String name) {
		for (Bundle bundle : context.getBundles()) {
			if (name.equals(bundle.getSymbolicName())) {
				return bundle;
			}
		}
		return null;
	}

	private static Object call(Object target, String method) throws Exception {
		return target.getClass().getMethod(method).invoke(target);
	}

}

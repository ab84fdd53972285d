package com.crt.utils.help;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.Locale;

import org.eclipse.core.runtime.IPath;
import org.eclipse.help.IHelpContentProducer;

/**
 * Serves the help documents that lie under a documentation root.
 */
public abstract class AbstractCommonHelpProducer implements IHelpContentProducer {

	/**
	 * Returns the folder that the hrefs are relative to
	 *
	 * @return the documentation root
	 */
	public abstract IPath getDocRoot();

	public InputStream getInputStream(String pluginID, String href, Locale locale) {
		try {
			return new FileInputStream(getDocRoot().append(href).toFile());
		} catch (FileNotFoundException e) {
			// no such document
			return null;
		}
	}

}

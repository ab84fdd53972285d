package com.crt.utils.general;

import org.eclipse.core.runtime.Plugin;
import org.osgi.framework.BundleContext;

/**
 * Common activator of a plug-in: starts it as a plug-in starts, then hands on to post_start.
 */
public abstract class AbstractCommonActivator extends Plugin {

	@Override
	public void start(BundleContext context) throws Exception {
		super.start(context);
		post_start(context);
	}

	/**
	 * Called once the plug-in has started.
	 *
	 * @param context the bundle's context
	 */
	public abstract void post_start(BundleContext context);

	/**
	 * Returns the plug-in ID, the bundle's symbolic name
	 *
	 * @return the plug-in ID
	 */
	public String getPluginID() {
		return getBundle().getSymbolicName();
	}

}

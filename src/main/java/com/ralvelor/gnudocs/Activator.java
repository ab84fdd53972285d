package com.ralvelor.gnudocs;

import com.crt.utils.general.AbstractCommonActivator;

import org.osgi.framework.BundleContext;

public class Activator extends AbstractCommonActivator {

	// The shared instance
	private static Activator instance;
	
	/**
	 * The constructor
	 */
	public Activator() {
		// The constructor publishes the shared instance. Until the framework constructs this
		// activator, getDefault() returns null.
		setInstance(this);
	}

	
	/**
	 * Returns the shared instance
	 *
	 * @return the shared instance
	 */
	public static Activator getDefault() {
		return instance;
	}

	private static void setInstance(Activator activator) {
		instance = activator;
	}


	@Override
	public void post_start(BundleContext context) {
		// nop
	}
	
}

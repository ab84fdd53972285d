package com.crt.utils.general;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;

public class Utils {

	/**
	 * Returns the tools home, the folder "tools" of the Eclipse install location
	 *
	 * @return the tools home
	 */
	public static IPath getToolsHome() {
		return new Path(Platform.getInstallLocation().getURL().getFile()).append("tools"); //$NON-NLS-1$
	}

}

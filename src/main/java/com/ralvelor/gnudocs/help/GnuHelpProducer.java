/*
 * Supplies the help documentation root as the "share/doc" folder beneath the tools home returned
 * by Utils.getToolsHome.
 */
package com.ralvelor.gnudocs.help;

import com.crt.utils.general.Utils;
import com.crt.utils.help.AbstractCommonHelpProducer;

import org.eclipse.core.runtime.IPath;

public class GnuHelpProducer extends AbstractCommonHelpProducer {
	
	public static final String TOOLS_DOC_ROOT = "share/doc";
	
	@Override
	public IPath getDocRoot() {
		return Utils.getToolsHome().append(TOOLS_DOC_ROOT);
	}

}

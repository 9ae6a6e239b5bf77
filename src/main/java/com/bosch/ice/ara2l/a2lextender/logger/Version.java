/*
 * Reads the tool name and version from this plug-in's OSGi bundle, which the Eclipse platform
 * looks up once when the class loads.
 */
package com.bosch.ice.ara2l.a2lextender.logger;

import org.eclipse.core.runtime.Platform;
import org.osgi.framework.Bundle;

public final class Version
{

	public final static Bundle bundle = Platform.getBundle("com.bosch.ice.ara2l.a2lextender");

	public final static String COPYRIGHT = "Copyright (c) Example Corp. All rights reserved.";
	public static final String getToolName()
	{
		return (String)(bundle.getHeaders()).get("Bundle-Name");
	}

	/**
	 * Returns the bundle version without its last segment, or "x.y.z" if unavailable.
	 */
	public static final String getToolVersion()
	{
		String version = null;
		org.osgi.framework.Version v = bundle.getVersion();
		if(v != null) {
			String versionString = v.toString();

			// Keeps everything before the last dot, so "1.2.3" becomes "1.2". A version with no
			// dot falls back to "x.y.z".
			if (versionString != null && versionString.contains("."))
				version = versionString.substring(0, versionString.lastIndexOf('.'));
			else
				version = "x.y.z";
		}
		else
			version = "x.y.z";
		return version;
	}

}

/*
 * At process start, when Application.onCreate runs ahead of any activity, installs a
 * ServiceFactory in AppEnvironment.factory.
 */
package com.dorlavia.siren;

import unnamed.AppEnvironment;
import unnamed.ServiceFactory;

public class Application extends android.app.Application
{	
	public static final int DEFAULT_VALUE = 0;

	@Override
	public final void onCreate()
	{
		super.onCreate();

		AppEnvironment.factory = new ServiceFactory(1);
	}
}

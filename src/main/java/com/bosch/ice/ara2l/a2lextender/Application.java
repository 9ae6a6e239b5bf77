package com.bosch.ice.ara2l.a2lextender;

import org.eclipse.core.runtime.ISafeRunnable;
import org.eclipse.equinox.app.IApplication;
import org.eclipse.equinox.app.IApplicationContext;

import com.bosch.ice.ara2l.a2lextender.utils.Initializer;
import com.bosch.ice.ara2l.a2lextender.utils.NoExitRunner;

/**
 * The headless Eclipse application: runs the tool with the application arguments and hands its
 * return code, or the status of a trapped System.exit, to the launcher as the exit code.
 */
public class Application implements IApplication {

    public Object start(IApplicationContext context) {
        final String[] args = (String[]) context.getArguments().get(IApplicationContext.APPLICATION_ARGS);
        final int[] returnCode = { -2 };
        int exitStatus = NoExitRunner.run(new ISafeRunnable() {
            public void run() {
                returnCode[0] = new Initializer().startA2Lextender(args);
            }

            public void handleException(Throwable exception) {
                exception.printStackTrace();
            }
        });
        return Integer.valueOf(exitStatus != 0 ? exitStatus : returnCode[0]);
    }

    public void stop() {
    }
}

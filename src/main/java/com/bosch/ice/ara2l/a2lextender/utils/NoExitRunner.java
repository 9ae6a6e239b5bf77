package com.bosch.ice.ara2l.a2lextender.utils;

import java.security.Permission;

import org.eclipse.core.runtime.ISafeRunnable;

/**
 * Utility to execute an eclipse launchable with exit trapping enabled.
 */
public final class NoExitRunner {
    /**
     * Thrown from checkExit in place of ending the JVM. It carries the exit status so that run can
     * return it.
     */
    static final class ExitException extends SecurityException {
        private static final long serialVersionUID = 5949853435523010890L;
        private final int status;

        public ExitException(int status) {
            this.status = status;
        }

        public int getStatus() {
            return status;
        }
    }

    /**
     * Grants every permission, so installing it blocks nothing except System.exit.
     */
    private static final class NoExitSecurityManager extends SecurityManager {
        @Override
        public void checkPermission(Permission perm) {
            // allow anything.
        }

        @Override
        public void checkPermission(Permission perm, Object context) {
            // allow anything.
        }

        @Override
        public void checkExit(int status) {
            // This passes because the overrides above allow every permission. The throw then stops
            // the exit.
            super.checkExit(status);
            throw new ExitException(status);
        }

        static SecurityManager newInstance() {
            return new NoExitSecurityManager();
        }
    }

    /**
     * Runs an application.
     * 
     * @param safeRunnable
     *            the runnable code to run
     * 
     * @return {@code 0} if the application completes normally, or an exit status code if the
     *         application calls <code>System.exit()</code>.
     */
    public static int run(ISafeRunnable safeRunnable) {
        int retStatus = 0;
        SecurityManager securityManager = System.getSecurityManager();
        try {
            System.setSecurityManager(NoExitSecurityManager.newInstance());

            safeRunnable.run();
        } catch (ExitException e) {
            // This clause must stay ahead of the Exception clause, since ExitException is a
            // RuntimeException. The exit status becomes the return value.
            retStatus = e.getStatus();
        } catch (Exception e) {
            /*
             * Not catching Throwable as it might be
             * ThreadDeath
             */
            handleException(safeRunnable, e);
        } catch (LinkageError e) {
            // Other Errors are not caught and propagate after the finally block.
            handleException(safeRunnable, e);
        } catch (AssertionError e) {
            handleException(safeRunnable, e);
        } finally {
            // Restores the manager that was installed before, or none, on every path.
            System.setSecurityManager(securityManager);
        }
        return retStatus;
    }

    private static void handleException(ISafeRunnable code, Throwable e) {
        code.handleException(e);
    }
}

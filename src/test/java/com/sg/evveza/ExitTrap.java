package com.sg.evveza;

import java.security.Permission;

/**
 * Turns System.exit into an {@link Exit} exception while installed, so that a run or a test sees
 * the app end instead of losing its JVM.
 */
public class ExitTrap extends SecurityManager {
    public static class Exit extends SecurityException {
        public final int status;

        Exit(int status) {
            super("System.exit(" + status + ")");
            this.status = status;
        }
    }

    public static void install() {
        System.setSecurityManager(new ExitTrap());
    }

    public static void uninstall() {
        System.setSecurityManager(null);
    }

    /** The Exit somewhere in the cause chain of t, or null. */
    public static Exit find(Throwable t) {
        for (; t != null; t = t.getCause()) {
            if (t instanceof Exit) {
                return (Exit) t;
            }
        }
        return null;
    }

    @Override
    public void checkExit(int status) {
        throw new Exit(status);
    }

    @Override
    public void checkPermission(Permission perm) {
    }

    @Override
    public void checkPermission(Permission perm, Object context) {
    }
}

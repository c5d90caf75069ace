/* Stand-in for the crash reporter's logger access, under the name app/crash calls it by (library not served). */
package e.a.a.a;

public final class f_2 {
    private static final o LOGGER = new c_2();

    private f_2() {
    }

    /** The logger. */
    public static o a() {
        return LOGGER;
    }
}

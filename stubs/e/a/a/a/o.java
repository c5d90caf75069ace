/* Stand-in for the crash reporter's logger type, under the name app/crash calls it by (library not served). */
package e.a.a.a;

public interface o {
}

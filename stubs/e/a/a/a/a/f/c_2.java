/* Stand-in for the crash reporter's preference store, under the name app/crash calls it by (library not served); app/crash only holds it. */
package e.a.a.a.a.f;

public interface c_2 {
}

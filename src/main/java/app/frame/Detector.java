/*
 * An empty abstract base type, used here only as the parameter type of the Frame constructor.
 */
package app.frame;

public abstract class Detector {

}

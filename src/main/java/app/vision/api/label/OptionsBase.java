/*
 * Empty abstract type for the LabelOptions constructor argument, which is ignored there.
 */
package app.vision.api.label;

public abstract class OptionsBase {
}

/*
 * Empty abstract type for the BarcodeFormats constructor argument, which BarcodeFormats ignores.
 */
package app.vision.api.barcode;

public abstract class FormatOptions {
}

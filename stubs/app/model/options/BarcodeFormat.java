package app.model.options;

/** Stand-in for Firebase ML's barcode formats, in the order of their bit values (1 to 4096). */
public enum BarcodeFormat {
    CODE_128, CODE_39, CODE_93, CODABAR, DATA_MATRIX, EAN_13, EAN_8, ITF, QR_CODE, UPC_A, UPC_E, PDF417, AZTEC
}

/*
 * Wraps an integer barcode format value, with equality and hashing based only on that value, and
 * keeps a static table from single-bit values to BarcodeFormat constants. The FormatOptions
 * argument is ignored.
 */
package app.vision.api.barcode;

import app.model.options.BarcodeFormat;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class BarcodeFormats {
    /**
     * Each key is a distinct power of two from 1 to 4096, so 256 looks up QR_CODE, while a sum
     * such as 33 has no entry and get returns null.
     */
    public static final Map<Integer, BarcodeFormat> formatsByValue = new HashMap<>();
    public final int value;

    public BarcodeFormats(int value, FormatOptions options) {
        this.value = value;
    }

    static {
        formatsByValue.put(1, BarcodeFormat.CODE_128);
        formatsByValue.put(2, BarcodeFormat.CODE_39);
        formatsByValue.put(4, BarcodeFormat.CODE_93);
        formatsByValue.put(8, BarcodeFormat.CODABAR);
        formatsByValue.put(16, BarcodeFormat.DATA_MATRIX);
        formatsByValue.put(32, BarcodeFormat.EAN_13);
        formatsByValue.put(64, BarcodeFormat.EAN_8);
        formatsByValue.put(128, BarcodeFormat.ITF);
        formatsByValue.put(256, BarcodeFormat.QR_CODE);
        formatsByValue.put(512, BarcodeFormat.UPC_A);
        formatsByValue.put(1024, BarcodeFormat.UPC_E);
        formatsByValue.put(2048, BarcodeFormat.PDF417);
        formatsByValue.put(4096, BarcodeFormat.AZTEC);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof BarcodeFormats)) {
            return false;
        } else {
            final BarcodeFormats other = (BarcodeFormats) o;
            return value == other.value;
        }
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new Object[]{value});
    }
}

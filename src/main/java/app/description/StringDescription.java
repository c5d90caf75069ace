/*
 * Concrete description that collects all text in a StringBuilder and reads it back through
 * toString.
 */
package app.description;

import java.io.IOException;

public class StringDescription extends BaseDescription {
    public final Appendable buffer = new StringBuilder();

    public void appendChar(char c) {
        // Appendable declares IOException, although StringBuilder does not throw it, so the
        // checked exception is wrapped in an unchecked one.
        try {
            this.buffer.append(c);
        } catch (IOException e) {
            throw new RuntimeException("Could not write description", e);
        }
    }

    public void appendRaw(String str) {
        try {
            this.buffer.append(str);
        } catch (IOException e) {
            throw new RuntimeException("Could not write description", e);
        }
    }

    public String toString() {
        return this.buffer.toString();
    }
}

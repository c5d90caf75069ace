/*
 * Builds readable text for values by sending every write through two abstract sinks, appendChar
 * and appendRaw, which subclasses supply. appendValue picks a format by runtime type: strings and
 * chars are quoted and escaped, and Short, Long and Float get a type suffix inside angle brackets.
 * Arrays are handled element by element through ValueDescription, and anything else is wrapped in
 * angle brackets. safeString guards the toString call, so an object whose toString throws still
 * yields text.
 */
package app.description;

import app.description.value.ValueDescription;
import java.lang.reflect.Array;

public abstract class BaseDescription implements Description {
    public abstract void appendChar(char c);

    public abstract void appendRaw(String str);

    @Override
    public Description appendDescribable(SelfDescribing selfDescribing) {
        // The object writes itself back into this same description, which is how nested values
        // reuse these formatting rules.
        selfDescribing.describeTo(this);
        return this;
    }

    @Override
    public Description appendText(String str) {
        appendRaw(str);
        return this;
    }

    @Override 
    public Description appendValue(Object obj) {
        int i = 0;
        if (obj == null) {
            appendRaw("null");
        } else if (obj instanceof String) {
            String str = (String) obj;
            appendChar('\"');
            while (i < str.length()) {
                appendEscaped(str.charAt(i));
                i++;
            }
            appendChar('\"');
        } else if (obj instanceof Character) {
            appendChar('\"');
            appendEscaped(((Character) obj).charValue());
            appendChar('\"');
        } else if (obj instanceof Short) {
            appendChar('<');
            appendRaw(safeString(obj));
            appendRaw("s>");
        } else if (obj instanceof Long) {
            appendChar('<');
            appendRaw(safeString(obj));
            appendRaw("L>");
        } else if (obj instanceof Float) {
            appendChar('<');
            appendRaw(safeString(obj));
            appendRaw("F>");
        } else if (obj.getClass().isArray()) {
            if (obj.getClass().isArray()) {
                boolean z = false;
                appendRaw("[");
                // Array.get boxes primitives, so an int array {1, 2} prints as [<1>, <2>], and
                // nested arrays go through the same steps again.
                for (int i2 = 0; i2 < Array.getLength(obj); i2++) {
                    if (z) {
                        appendRaw(", ");
                    }
                    appendDescribable(new ValueDescription(Array.get(obj, i2)));
                    z = true;
                }
                appendRaw("]");
            } else {
                throw new IllegalArgumentException("not an array");
            }
        } else {
            appendChar('<');
            appendRaw(safeString(obj));
            appendChar('>');
        }
        return this;
    }

    /**
     * Only carriage return, double quote, tab and newline are escaped; every other char, backslash
     * included, is written unchanged.
     */
    public final void appendEscaped(char c) {
        if (c != '\r') {
            if (c != '\"') {
                switch (c) {
                    case '\t':
                        appendRaw("\\t");
                        return;
                    case '\n':
                        appendRaw("\\n");
                        return;
                    default:
                        appendChar(c);
                        return;
                }
            } else {
                appendRaw("\\\"");
            }
        } else {
            appendRaw("\\r");
        }
    }

    public final String safeString(Object obj) {
        try {
            return String.valueOf(obj);
        } catch (Exception unused) {
            // Falls back to the class name plus the hex hash code, the same form Object.toString
            // uses, when the object's own toString throws.
            return obj.getClass().getName() + "@" + Integer.toHexString(obj.hashCode());
        }
    }
}

/*
 * Adapts any single value to SelfDescribing by handing it to the description's type-based
 * appendValue formatting.
 */
package app.description.value;

import app.description.Description;
import app.description.SelfDescribing;

public class ValueDescription<T> implements SelfDescribing {
    public T value;

    public ValueDescription(T t) {
        this.value = t;
    }

    @Override
    public void describeTo(Description description) {
        description.appendValue(this.value);
    }
}

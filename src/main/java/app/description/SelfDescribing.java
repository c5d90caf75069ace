/*
 * Lets an object write its own text into a given Description.
 */
package app.description;

public interface SelfDescribing {
        void describeTo(Description description);
    }

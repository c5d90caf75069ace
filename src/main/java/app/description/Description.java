/*
 * Fluent sink for building descriptions: each append returns the description, so calls chain.
 * NullDescription is a do-nothing implementation that discards every append and renders as empty
 * text.
 */
package app.description;

public interface Description {
        /**
         * Interface constant set once when the interface initializes; its helper creates a
         * NullDescription and always yields true.
         */
        boolean begin$ = begin$();

        static boolean begin$() {
            new NullDescription();
            return true;
        }

        Description appendDescribable(SelfDescribing selfDescribing);

        Description appendText(String str);

        Description appendValue(Object obj);

        public static final class NullDescription implements Description {
            @Override // app.description.Description
            public Description appendText(String str) {
                return this;
            }

            @Override // app.description.Description
            public Description appendValue(Object obj) {
                return this;
            }

            @Override // app.description.Description
            public Description appendDescribable(SelfDescribing selfDescribing) {
                return this;
            }

            public String toString() {
                return "";
            }
        }
    }

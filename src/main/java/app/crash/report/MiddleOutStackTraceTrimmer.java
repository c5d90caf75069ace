/*
 * Shortens an oversized stack to exactly maxSize elements by keeping its start and end and
 * dropping the middle.
 */
package app.crash.report;

public class MiddleOutStackTraceTrimmer implements StackTraceTrimmer {
   public final int maxSize;

   public MiddleOutStackTraceTrimmer(int maxSize) {
      this.maxSize = maxSize;
   }

   @Override
   public StackTraceElement[] trim(StackTraceElement[] elements) {
      StackTraceElement[] result;
      if(elements.length <= this.maxSize) {
         result = elements;
      } else {
         // The head takes the extra slot when maxSize is odd: maxSize 5 on 8 elements keeps head
         // indices 0 to 2 and tail 6 to 7.
         int tailSize = this.maxSize / 2;
         int headSize = this.maxSize - tailSize;
         StackTraceElement[] trimmed = new StackTraceElement[this.maxSize];
         System.arraycopy(elements, 0, trimmed, 0, headSize);
         System.arraycopy(elements, elements.length - tailSize, trimmed, headSize, tailSize);
         result = trimmed;
      }

      return result;
   }
}

/*
 * Shortens a stack to at most maxStackSize elements by running the given trimmers in order, then
 * falling back to middle-out trimming, which keeps the head and tail.
 */
package app.crash.report;

public class CompositeStackTraceTrimmer implements StackTraceTrimmer {

   public final MiddleOutStackTraceTrimmer middleOutTrimmer;
   public final int maxStackSize;
   public final StackTraceTrimmer[] trimmers;

   public CompositeStackTraceTrimmer(int maxStackSize, StackTraceTrimmer ... trimmers) {
      this.maxStackSize = maxStackSize;
      this.trimmers = trimmers;
      this.middleOutTrimmer = new MiddleOutStackTraceTrimmer(maxStackSize);
   }

   @Override
   public StackTraceElement[] trim(StackTraceElement[] elements) {
      if(elements.length <= this.maxStackSize) {
         return elements;
      }

      StackTraceElement[] trimmed = elements;
      // Each trimmer works on the untrimmed stack until one result is short enough
      for(StackTraceTrimmer trimmer : this.trimmers) {
         if(trimmed.length <= this.maxStackSize) {
            break;
         }

         trimmed = trimmer.trim(elements);
      }

      // Example: with maxStackSize 3 and 10 elements, if the last trimmer run returns 5,
      // middle-out cuts it to 3; with no trimmers the original 10 go straight to middle-out.
      return trimmed.length > this.maxStackSize ? this.middleOutTrimmer.trim(trimmed) : trimmed;
   }
}

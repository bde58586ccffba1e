package app.proto;

import com.a.a.dv;
import com.a.a.ef;

/**
 * a() returns the second constructor argument, so Add is 0 and Remove is 1.
 */
public enum EditAction implements ef {
   Add(0, 0),
   Remove(1, 1);

   private final int index;
   private final int number;
   private static dv internalValueMap = new EditActionVerifier();
   private static final EditAction[] VALUES = new EditAction[]{Add, Remove};


   private EditAction(int index, int number) {
      this.index = index;
      this.number = number;
   }

   @Override
   public final int a() {
      return this.number;
   }

   /**
    * Returns null for any value other than 0 or 1, so callers must check the result.
    */
   public static EditAction forNumber(int value) {
      switch(value) {
      case 0:
         return Add;
      case 1:
         return Remove;
      default:
         return null;
      }
   }
}

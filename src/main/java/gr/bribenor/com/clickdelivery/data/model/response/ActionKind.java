/*
 * Four action kinds, each printed by toString as a lowercase snake_case string.
 */
package gr.bribenor.com.clickdelivery.data.model.response;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ActionKind {
   SUBMIT_ORDER("submit_order"),
   OPEN_PAYMENT_METHODS("open_payment_methods"),
   DISMISS("dismiss"),
   SHOW_GENERIC_ERROR("show_generic_error");

   private static final EnumEntries<ActionKind> $ENTRIES = EnumEntriesKt.enumEntries(values());

   ActionKind(String text) {
   }

   public static EnumEntries<ActionKind> getEntries() {
      return $ENTRIES;
   }

   @Override
   public String toString() {
      // The default branch covers SHOW_GENERIC_ERROR, the one constant without its own case; for
      // example SUBMIT_ORDER prints as submit_order.
      switch(this) {
      case SUBMIT_ORDER:
         return "submit_order";
      case OPEN_PAYMENT_METHODS:
         return "open_payment_methods";
      case DISMISS:
         return "dismiss";
      default:
         return "show_generic_error";
      }
   }
}

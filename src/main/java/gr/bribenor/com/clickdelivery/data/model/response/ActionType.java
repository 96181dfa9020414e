/*
 * Kinds of action target; Gson maps the JSON strings url, deeplink and action to these constants,
 * and a string matching none of them parses to null.
 */
package gr.bribenor.com.clickdelivery.data.model.response;

import com.google.gson.annotations.SerializedName;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ActionType {
   @SerializedName("url")
   URL,
   @SerializedName("deeplink")
   DEEP_LINK,
   @SerializedName("action")
   ACTION;

   private static final EnumEntries<ActionType> $ENTRIES = EnumEntriesKt.enumEntries(values());

   public static EnumEntries<ActionType> getEntries() {
      return $ENTRIES;
   }
}

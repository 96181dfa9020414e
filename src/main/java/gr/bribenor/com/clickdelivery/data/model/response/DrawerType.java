/*
 * Drawer kinds parsed from versioned strings such as drawer:1.0:error; a string matching none of
 * the three annotations parses to null.
 */
package gr.bribenor.com.clickdelivery.data.model.response;

import com.google.gson.annotations.SerializedName;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum DrawerType {
   @SerializedName("drawer:1.0:success")
   SUCCESS,
   @SerializedName("drawer:1.0:information")
   INFORMATION,
   @SerializedName("drawer:1.0:error")
   ERROR;

   private static final EnumEntries<DrawerType> $ENTRIES = EnumEntriesKt.enumEntries(values());

   public static EnumEntries<DrawerType> getEntries() {
      return $ENTRIES;
   }
}

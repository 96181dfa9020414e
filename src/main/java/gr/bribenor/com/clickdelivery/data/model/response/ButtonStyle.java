/*
 * Button styles parsed by Gson from versioned strings of the form button:1.0:primary; the version
 * is part of the key, so any other version string maps to neither constant.
 */
package gr.bribenor.com.clickdelivery.data.model.response;

import com.google.gson.annotations.SerializedName;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ButtonStyle {
   @SerializedName("button:1.0:primary")
   PRIMARY,
   @SerializedName("button:1.0:secondary")
   SECONDARY;

   private static final EnumEntries<ButtonStyle> $ENTRIES = EnumEntriesKt.enumEntries(values());

   public static EnumEntries<ButtonStyle> getEntries() {
      return $ENTRIES;
   }
}

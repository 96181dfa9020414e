/*
 * Holds one public static int resource identifier, which is not final.
 */
package app.resources2;

public abstract class ResourceIds {
   public static int resourceId = 2131558625;
}

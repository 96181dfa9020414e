package gr.bribenor.com.clickdelivery.presentation.ui.components.infoDrawerWithOptionsV20;

// Class name of InfoDrawerWithOptionsViewModel (R8: d), used as a lazy class key.
public final class InfoDrawerWithOptionsV20KeepHolder {
   /**
    * Must match the key string in InfoDrawerWithOptionsV20LazyKeyHolder; change both together.
    */
   public static String lazyClassKeyName = "gr.bribenor.com.clickdelivery.presentation.ui.components.infoDrawerWithOptionsV20.d";
   static InfoDrawerWithOptionsViewModel keepFieldType;
}

package gr.bribenor.com.clickdelivery.presentation.ui.components.infoDrawerWithOptionsV20;

// Class name of InfoDrawerWithOptionsViewModel (R8: d), used as a lazy class key.
public final class InfoDrawerWithOptionsV20LazyKeyHolder {
   public static String lazyClassKeyName = "gr.bribenor.com.clickdelivery.presentation.ui.components.infoDrawerWithOptionsV20.d";
   /**
    * Declared for its type only; this class never assigns it.
    */
   static InfoDrawerWithOptionsViewModel keepFieldType;
}

package gr.bribenor.com.clickdelivery.presentation.ui.components.infoDrawerWithOptionsV20;

// Class name of d_2, used as a lazy class key.
public final class InfoDrawerWithOptionsV20LazyKeyHolder {
   public static String lazyClassKeyName = "gr.bribenor.com.clickdelivery.presentation.ui.components.infoDrawerWithOptionsV20.d";
   /**
    * Declared for its type only; this class never assigns it.
    */
   static d_2 keepFieldType;
}

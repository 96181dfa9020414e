package gr.bribenor.com.clickdelivery.presentation.ui.components.infoDrawerWithOptionsV20;

// Class name of d_2, used as a lazy class key.
public final class InfoDrawerWithOptionsV20KeepHolder {
   /**
    * Must match the key string in InfoDrawerWithOptionsV20LazyKeyHolder; change both together.
    */
   public static String lazyClassKeyName = "gr.bribenor.com.clickdelivery.presentation.ui.components.infoDrawerWithOptionsV20.d";
   static d_2 keepFieldType;
}

package gr.bribenor.com.clickdelivery.data.model.response;

import com.google.gson.annotations.SerializedName;
import com.bribenor.domain.model.models_from_main_project.Jalnetec;

public class JalnetecResponse extends ErrorResponse {
   /**
    * The whole "data" object maps to Jalnetec; it is null when absent.
    */
   @SerializedName("data")
   Jalnetec mJalnetec;

   public Jalnetec getJalnetec() {
      return this.mJalnetec;
   }
}

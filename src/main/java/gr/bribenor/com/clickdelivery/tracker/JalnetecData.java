package gr.bribenor.com.clickdelivery.tracker;

import com.bribenor.domain.model.models_from_main_project.Jalnetec;

/**
 * Holds the given Jalnetec reference. The field is not final, but nothing reassigns it.
 */
public class JalnetecData {
  private Jalnetec mJalnetec;

  public JalnetecData(Jalnetec jalnetec) {
    this.mJalnetec = jalnetec;
  }

  public Jalnetec getJalnetec() {
    return mJalnetec;
  }
}

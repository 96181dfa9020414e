/*
 * Shows a cancelable dialog with a contact line built from the formatted call-center number, and
 * offers two actions: opening the allergens web page and dialing the call center. The companion
 * _ViewBinding class fills mRestaurantNumber and wires both click handlers, so that binding has to
 * exist before onViewCreated writes the contact text.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.restaurant.dialog;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.venturegeeks.efood.R;

import gr.bribenor.com.clickdelivery.CompanyInfo;
import gr.bribenor.com.clickdelivery.presentation.ui.base.dialog.BaseDialogFragment;
import gr.bribenor.com.clickdelivery.utils.AppUtils;

public class AllergensDialogFragment extends BaseDialogFragment {

    /**
     * The tag is stored with setDialogTag on the new instance before it is returned, so callers
     * get the tag without passing arguments through a Bundle.
     */
    public static AllergensDialogFragment newInstance(String dialogTag) {
        AllergensDialogFragment allergensDialogFragment = new AllergensDialogFragment();
        allergensDialogFragment.setDialogTag(dialogTag);

        return allergensDialogFragment;
    }

    @BindView(R.id.allergens_dialog_contact)
    TextView mRestaurantNumber;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Cancelable means a back press or a touch outside closes the dialog without either action
        // running.
        setCancelable(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View dialogRoot = inflater.inflate(R.layout.fragment_dialog_allergens, container, false);

        return dialogRoot;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The label resource is formatted with the display form of the number, while onContaClick
        // dials the unformatted GET_COMPANY_CALL_CENTER value.
        CharSequence restaurantNumber =
                AppUtils.getText(getContext(),
                        R.string.food_label_dialog_contact_efood,
                        CompanyInfo.GET_COMPANY_CALL_CENTER_FORMATTED());

        mRestaurantNumber.setText(restaurantNumber);
    }

    @OnClick
    public void onAllergensInfoClick(){
        // ACTION_VIEW with an https Uri lets the system choose which installed app opens the page.
        Intent whatsAppIntent = new Intent( Intent.ACTION_VIEW,
                                            Uri.parse("https://app.example/mobilestaticpages/android/allergens"));
        startActivity(whatsAppIntent);
    }

    @OnClick
    public void onContaClick(View view){
        AppUtils.startDialerActivity(view.getContext(), CompanyInfo.GET_COMPANY_CALL_CENTER());
        // Dismissing after starting the dialer means the dialog is gone when the user comes back
        // from the call.
        dismiss();
    }
}

/*
 * Fragment screen where the user picks a content type, fills input fields and gets a generated
 * code image back. onCreateView binds the views, hides save, share and color until they are
 * needed, and attaches listener objects that each receive this fragment. generateCode runs a
 * CodeEncodeTask on the text and routes the result to EncodeResultHandler. exportBitmap runs a
 * BitmapSaveTask for saving or sharing and sets up an interstitial ad alongside it. The static
 * contentType decides how text is encoded and how a picked contact fills the fields, and it is
 * shared by every instance.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import apps.smart.scanner.R;

public final class GenerateFragment extends Fragment {

    /**
     * Value 5 makes generateCode use setAlternateContent, and values 1 and 6 choose how
     * onActivityResult fills fields from a contact.
     */
    static int contentType;
    private static int pickerRequestCode;
    ImageView saveButton, contactChooseButton, smsButton, barcodeButton, wifiButton, emailButton, urlButton,
            contactButton, textButton, outputImage;
    Spinner wifiTypeSpinner;
    EditText inputField1, inputField2, inputField3, inputField4;
    RelativeLayout inputLayout1, inputLayout2, inputLayout3, inputLayout4, inputLayout5;
    ImageView colorButton, shareButton;
    String savedPath;
    Bitmap generatedBitmap;
    ColorPickerDialog colorPicker;
    Button okColorButton;
    TextView generateButton;
    Context appContext;
    Activity activity;
    /**
     * Starts at the first entry until the user picks another one.
     */
    int wifiTypeIndex = 0;
    String pendingText;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment is attached by onCreate, so the activity and its application context are
        // available here for later tasks and dialogs.
        activity = getActivity();
        appContext = activity.getApplicationContext();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        final View rootView = inflater.inflate(R.layout.fragment_generate, container, false);
        inputField1 = rootView.findViewById(R.id.inputText);
        inputField2 = rootView.findViewById(R.id.inputText2);
        inputField3 = rootView.findViewById(R.id.inputText3);
        inputField4 = rootView.findViewById(R.id.inputText4);
        inputLayout1 = rootView.findViewById(R.id.inputLayout);
        inputLayout2 = rootView.findViewById(R.id.inputLayout2);
        inputLayout3 = rootView.findViewById(R.id.inputLayout3);
        inputLayout4 = rootView.findViewById(R.id.inputLayout4);
        inputLayout5 = rootView.findViewById(R.id.inputLayout5);
        outputImage = rootView.findViewById(R.id.outputBitmap);
        contactChooseButton = (ImageButton) rootView.findViewById(R.id.contact_choose_btn);
        textButton = rootView.findViewById(R.id.text_btn);
        contactButton = rootView.findViewById(R.id.contact_btn);
        urlButton = rootView.findViewById(R.id.url_btn);
        emailButton = rootView.findViewById(R.id.email_btn);
        wifiButton = rootView.findViewById(R.id.wifi_btn);
        barcodeButton = rootView.findViewById(R.id.barcode_btn);
        smsButton = rootView.findViewById(R.id.sms_btn);
        saveButton = rootView.findViewById(R.id.save);
        shareButton = rootView.findViewById(R.id.share);
        colorButton = rootView.findViewById(R.id.color);
        generateButton = rootView.findViewById(R.id.generate_btn);


        wifiTypeSpinner = rootView.findViewById(R.id.wifi_type);
        // The color dialog is built once per view creation and reused for every color click.
        colorPicker = new ColorPickerDialog(activity, (byte) 0);
        // This button is looked up inside the dialog's own layout, not in rootView.
        okColorButton = colorPicker.findViewById(R.id.okColorButton);
        // Save, share and color stay GONE until there is a result to act on.
        saveButton.setVisibility(View.GONE);
        shareButton.setVisibility(View.GONE);
        colorButton.setVisibility(View.GONE);
        // INVISIBLE, not GONE, so the contact chooser keeps its space in the layout while hidden.
        contactChooseButton.setVisibility(View.INVISIBLE);
        // Each listener gets this fragment so it can read and update the fields bound above.
        generateButton.setOnClickListener(new GenerateClickListener(this));
        wifiTypeSpinner.setOnItemSelectedListener(new WifiTypeSelectedListener(this));
        inputField1.addTextChangedListener(new InputTextWatcher(this));
        textButton.setOnClickListener(new TextTypeClickListener(this));
        contactButton.setOnClickListener(new ContactTypeClickListener(this));
        urlButton.setOnClickListener(new UrlTypeClickListener(this));
        emailButton.setOnClickListener(new EmailTypeClickListener(this));
        wifiButton.setOnClickListener(new WifiTypeClickListener(this));
        barcodeButton.setOnClickListener(new BarcodeTypeClickListener(this));
        smsButton.setOnClickListener(new SmsInputModeClickListener(this));
        contactChooseButton.setOnClickListener(new ContactChooseClickListener(this));
        saveButton.setOnClickListener(new SaveClickListener(this));
        shareButton.setOnClickListener(new ShareClickListener(this));
        colorButton.setOnClickListener(new ColorClickListener(this));
        // The color dialog reports its choice through this field rather than a setter.
        colorPicker.colorListener = new ColorSelectedListener(this);

        return rootView;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 is handled, and a cancelled pick (any result other than RESULT_OK)
        // changes nothing.
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                Uri contactUri = data.getData();
                Cursor cursor = activity.getContentResolver().query(contactUri, null, null, null, null);
                // An empty cursor skips all field updates but still reaches the close below.
                if (cursor.moveToFirst()) {
                    int idx = cursor
                            .getColumnIndexOrThrow(StringTable.get(90));
                    String contactId = cursor.getString(idx);
                    String contactID = cursor
                            .getString(cursor.getColumnIndex(StringTable.get(91)));
                    // The phone lookup runs only when this column matches the table entry.
                    // Otherwise the fields stay unchanged.
                    if (contactID.equalsIgnoreCase(StringTable.get(92))) {
                        // Phone rows are selected by appending the contact id to the selection
                        // string from the table.
                        Cursor phoneCursor = activity
                                .getContentResolver()
                                .query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                                        null,
                                        StringTable.get(93) + contactId, null, null);
                        // Only the first phone row is read.
                        phoneCursor.moveToFirst();
                        String phone = phoneCursor.getString(phoneCursor
                                .getColumnIndex(StringTable.get(94)));
                        phoneCursor.close();
                        cursor.getString(cursor
                                .getColumnIndex(StringTable.get(95)));
                        // Type 1 puts another contact column in the first field and the phone in
                        // the second, type 6 puts the phone in the first field, and any other type
                        // leaves the fields alone.
                        if (contentType == 1) {
                            inputField1.setText(cursor.getString(cursor.getColumnIndex(StringTable
                                    .get(96))));
                            inputField2.setText(phone);
                        } else if (contentType == 6) {
                            inputField1.setText(phone);
                        }
                    }
                }
                // Closes the contact cursor whether or not a row was found.
                cursor.close();
            }
        }
    }

    static void generateCode(GenerateFragment fragment, String text) {
        CodeEncodeTask task = new CodeEncodeTask();
        // Content type 5 is encoded through the alternate content path, and every other type
        // through setContent.
        if (contentType == 5) {
            task.setAlternateContent(text);
        } else {
            task.setContent(text);
        }
        // The listener is set before execute so the encode result reaches this fragment's handler.
        task.listener = new EncodeResultHandler(fragment);
        task.execute();
    }

    /**
     * forShare picks the progress message ("preparing" or "saving") and is also passed to
     * SaveResultHandler so it can tell the two cases apart.
     */
    static void exportBitmap(GenerateFragment fragment, boolean forShare, String path, Bitmap bitmap) {
        if (forShare) {
            ProgressHelper.show(fragment.appContext, fragment.getString(R.string.preparing));
        } else {
            ProgressHelper.show(fragment.appContext, fragment.getString(R.string.saving));
        }
        BitmapSaveTask saveTask = new BitmapSaveTask(path, bitmap);
        saveTask.listener = new SaveResultHandler(fragment, forShare);
        // The interstitial is prepared and its listener attached before the save starts.
        AdManager.getInstance(fragment.appContext).prepareInterstitial();
        AdManager.getInstance(fragment.appContext).interstitialAd
                .setInterstitialAdListener(new InterstitialAdHandler(fragment));
        saveTask.execute();
    }
}

/*
 * Drives the generate page of MainActivity under Robolectric the way a user would: it presses a
 * type button, types into up to four input fields, presses Generate, then save, share, colour or
 * the contact picker. It then checks views, toasts, started intents and HistoryStore. openPage
 * finds the GenerateFragment before each test. generate and idle push each click through the main
 * looper so that task results and layout land before any assertion. decode reads the shown bitmap
 * back with ZXing, so the tests check the encoded content rather than the pixels alone. created
 * reads the stored lists under StringTable keys 35, 36 and 37.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.provider.ContactsContract;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import apps.smart.scanner.R;
import apps.smart.scanner.ui.MainActivity;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.io.File;
import java.text.DateFormat;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

/** The generate page of MainActivity, as a user uses it. */
@RunWith(RobolectricTestRunner.class)
public class GenerateFragmentTest {
    /**
     * Built fresh before every test, so no page state carries from one test to the next.
     */
    private MainActivity activity;
    /**
     * Stays null if setup attached no GenerateFragment, and every test would then fail on its
     * first use.
     */
    private GenerateFragment page;

    @Before
    public void openPage() {
        // The tasks' background work runs at once; their results still wait for the main looper.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // setup() drives create, start, resume and visible, so the fragments are attached and laid
        // out by the time the loop below scans them.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // If several GenerateFragment instances were attached, the last one in the manager's list
        // wins.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof GenerateFragment) {
                page = (GenerateFragment) f;
            }
        }
    }

    /** Runs posted work and lets a frame pass, so the page is laid out again. */
    private static void idle() {
        // Advancing the paused clock by 50 ms runs every message due by then, including the layout
        // pass that the height checks in the first test depend on.
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
    }

    /**
     * The type button is clicked before typing because a type click replaces field 1's text, as
     * the first test shows with "typed". Fields past fields.length keep what they hold, so calling
     * with no strings leaves them as the type click set them. Passing more than four strings
     * throws ArrayIndexOutOfBoundsException.
     */
    private void generate(View typeButton, String... fields) {
        typeButton.performClick();
        EditText[] inputs = {page.inputField1, page.inputField2, page.inputField3, page.inputField4};
        for (int i = 0; i < fields.length; i++) {
            inputs[i].setText(fields[i]);
        }
        page.generateButton.performClick();
        idle();
    }

    /**
     * Pixels come back row-major with stride equal to the width, so pixel (x, y) sits at y * width
     * + x; a 3×2 bitmap gives 6 ints.
     */
    private static int[] pixels(Bitmap b) {
        int[] px = new int[b.getWidth() * b.getHeight()];
        b.getPixels(px, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        return px;
    }

    /**
     * HybridBinarizer thresholds the luminance into black and white, and MultiFormatReader tries
     * every format it knows. If no code is found it throws, and the test fails rather than passing
     * on a blank image.
     */
    private static Result decode(Bitmap b) throws Exception {
        return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(b.getWidth(), b.getHeight(), pixels(b)))));
    }

    /**
     * The key is resolved through StringTable before the lookup, so the tests name the list by
     * number only.
     */
    private List<String> created(int key) {
        return HistoryStore.getInstance(activity).getList(StringTable.get(key));
    }

    @Test
    public void eachTypeButtonSetsItsFieldsHintsInputTypesAndColours() {
        ImageView[] buttons = {page.textButton, page.contactButton, page.urlButton, page.emailButton,
                page.wifiButton, page.barcodeButton, page.smsButton};
        // Each expected input type below is this text class ORed with its variation or flag bit,
        // except SMS, which uses the phone class alone.
        int text = InputType.TYPE_CLASS_TEXT;
        int[] hints = {R.string.hint_text, R.string.hint_name, R.string.hint_url, R.string.hint_email,
                R.string.hint_ssid, R.string.hint_barcode, R.string.type_here_sms_phone_number};
        int[] inputTypes = {text | InputType.TYPE_TEXT_FLAG_MULTI_LINE, text | InputType.TYPE_TEXT_VARIATION_PERSON_NAME,
                text | InputType.TYPE_TEXT_VARIATION_URI, text | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS, text, text,
                InputType.TYPE_CLASS_PHONE};
        // Every button except the one just pressed must show this grey background.
        int grey = activity.getColor(R.color.grey);
        for (int i = 0; i < 7; i++) {
            // Text is typed before each click so that the assertion on field 1 proves the click
            // replaced it.
            page.inputField1.setText("typed");
            buttons[i].performClick();
            // Without this idle the layout heights checked below would still reflect the previous
            // type.
            idle();
            // contentType is the button's index: all seven differ.
            assertEquals(i, GenerateFragment.contentType);
            assertEquals(activity.getString(hints[i]), page.inputField1.getHint().toString());
            assertEquals(inputTypes[i], page.inputField1.getInputType());
            // SMS fills its fields with hidden strings; the others clear them.
            assertEquals(i == 6 ? "#74" : "", page.inputField1.getText().toString());
            // Exactly one button, the one at index i, carries the primary colour; the other six
            // are grey.
            for (int j = 0; j < 7; j++) {
                assertEquals(j == i ? activity.getColor(R.color.colorPrimary) : grey,
                        ((ColorDrawable) buttons[j].getBackground()).getColor());
            }
            // INVISIBLE rather than GONE: the choose button keeps its space for the types that
            // hide it.
            assertEquals(i == 1 || i == 6 ? View.VISIBLE : View.INVISIBLE, page.contactChooseButton.getVisibility());
            // Field 2 (layout 4) for contact, e-mail, Wi-Fi, SMS; field 3 for contact, e-mail; field 4 for
            // contact; the security type spinner (layout 1) for Wi-Fi.
            assertEquals(i == 1 || i == 3 || i == 4 || i == 6, page.inputLayout4.getHeight() > 0);
            assertEquals(i == 1 || i == 3, page.inputLayout3.getHeight() > 0);
            assertEquals(i == 1, page.inputLayout2.getHeight() > 0);
            assertEquals(i == 4, page.inputLayout1.getHeight() > 0);
        }
        // SMS's text box is three times the first field's row.
        assertEquals(3 * page.inputLayout5.getHeight(), page.inputLayout4.getHeight());
    }

    @Test
    public void generateShowsADecodableCodeAndAddsItToTheCreatedHistory() throws Exception {
        generate(page.textButton, "Hello, world");
        Result qr = decode(page.generatedBitmap);
        assertEquals(BarcodeFormat.QR_CODE, qr.getBarcodeFormat());
        assertEquals("Hello, world", qr.getText());
        // The image view shows the generated bitmap itself, not a copy drawn elsewhere.
        assertEquals(page.generatedBitmap, ((BitmapDrawable) page.outputImage.getDrawable()).getBitmap());
        assertEquals(View.VISIBLE, page.saveButton.getVisibility());
        assertEquals(View.VISIBLE, page.colorButton.getVisibility());

        // The barcode type's content is encoded as CODE_128, as the next assertions read back.
        generate(page.barcodeButton, "ABC-123");
        Result bar = decode(page.generatedBitmap);
        assertEquals(BarcodeFormat.CODE_128, bar.getBarcodeFormat());
        assertEquals("ABC-123", bar.getText());
        // Oldest first: text, time, content type.
        assertEquals(List.of("Hello, world", "ABC-123"), created(35));
        // Content types are stored as strings of the type button's index: text is 0, barcode is 5.
        assertEquals(List.of("0", "5"), created(37));
        // The time is kept, and shown, as the default date-and-time text; parse throws on anything else.
        assertNotNull(DateFormat.getDateTimeInstance().parse(created(36).get(1)));

        // Typing again hides save, share and colour until the next Generate.
        page.inputField1.setText("ABC-1234");
        // Only share is checked here; the text change alone is enough to hide it, with no idle
        // needed.
        assertEquals(View.GONE, page.shareButton.getVisibility());
    }

    @Test
    public void eachTypeComposesItsPlainTextForm() {
        assertEquals("Hi", GenerateClickListener.compose(0, "WPA", "Hi", "", "", ""));
        // In the MECARD form the comma in the address gets a backslash before it.
        assertEquals("MECARD:N:Ann;TEL:123;EMAIL:a@b.c;ADR:Main St\\, 1;;",
                GenerateClickListener.compose(1, "WPA", "Ann", "123", "a@b.c", "Main St, 1"));
        assertEquals("https://example.com/a?b=1", GenerateClickListener.compose(2, "WPA", "https://example.com/a?b=1", "", "", ""));
        // In the MATMSG form the semicolon in the body is escaped, while the plain fields pass
        // through unchanged.
        assertEquals("MATMSG:TO:a@b.c;SUB:Hi;BODY:See you\\; bye;;",
                GenerateClickListener.compose(3, "WPA", "a@b.c", "Hi", "See you; bye", ""));
        // The security argument is used only by Wi-Fi; ":" and "\" in the password are each
        // escaped, so p:w\d becomes p\:w\\d.
        assertEquals("WIFI:T:WEP;S:Home;P:p\\:w\\\\d;;", GenerateClickListener.compose(4, "WEP", "Home", "p:w\\d", "", ""));
        assertEquals("ABC", GenerateClickListener.compose(5, "WPA", "ABC", "", "", ""));
        // The SMS form leaves the semicolon unescaped, unlike the MECARD, MATMSG and WIFI forms.
        assertEquals("SMSTO:123:Hi; there", GenerateClickListener.compose(6, "WPA", "123", "Hi; there", "", ""));

        // The spinner's security type is remembered for the Wi-Fi text.
        page.wifiButton.performClick();
        // Spinner position 2 yields "nopass" in the stored text below.
        page.wifiTypeSpinner.setSelection(2);
        idle();
        // Clicking the Wi-Fi button again inside generate does not reset the spinner choice made
        // above.
        generate(page.wifiButton, "Home");
        assertEquals(List.of("WIFI:T:nopass;S:Home;P:;;"), created(35));
    }

    @Test
    public void anEmptyFieldOrAnUnfitTextGivesAToastAndNoImage() {
        generate(page.textButton);
        assertEquals(activity.getString(R.string.empty_input), ShadowToast.getTextOfLatestToast());
        // CODE_128 has no "é".
        generate(page.barcodeButton, "café");
        assertEquals(activity.getString(R.string.encode_failed), ShadowToast.getTextOfLatestToast());
        // Null because no Generate in this test has succeeded; the earlier empty attempt drew
        // nothing either.
        assertNull(page.generatedBitmap);
        assertEquals(View.GONE, page.saveButton.getVisibility());
        // Neither failed attempt added a row to the created-text list.
        assertTrue(created(35).isEmpty());
    }

    @Test
    public void saveWritesThePngSaysWhereAndPreparesTheInterstitial() throws Exception {
        generate(page.textButton, "Saved");
        page.saveButton.performClick();
        idle();
        // The PNG is written directly in the app's files directory.
        assertEquals(activity.getFilesDir(), new File(page.savedPath).getParentFile());
        // Decoding the file from disk proves the PNG itself holds the code, not only the in-memory
        // bitmap.
        assertEquals("Saved", decode(BitmapFactory.decodeFile(page.savedPath)).getText());
        assertEquals(activity.getString(R.string.saved_to, page.savedPath), ShadowToast.getTextOfLatestToast());
        // The blank ad's load reached InterstitialAdHandler, which showed it.
        assertEquals("blank interstitial shown", ShadowLog.getLogsForTag("MoPub").get(0).msg);
        // Nothing was logged under the ReportHelper tag during save and the ad load.
        assertTrue(ShadowLog.getLogsForTag("ReportHelper").isEmpty());
    }

    @Test
    public void shareHandsTheSavedPngToAShareChooser() {
        generate(page.textButton, "Shared");
        page.shareButton.performClick();
        idle();
        // Share writes the PNG first, so the file exists even though save was never pressed.
        assertTrue(new File(page.savedPath).isFile());
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // IntentHelper.shareFile's action and extra key are hidden strings.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("#477", send.getAction());
        // The shared extra is a file: URI for the saved path.
        assertEquals(Uri.fromFile(new File(page.savedPath)), send.getParcelableExtra("#479"));
    }

    @Test
    public void okInTheColourPickerRecoloursTheDarkModules() {
        generate(page.textButton, "Colour");
        int[] before = pixels(page.generatedBitmap);
        page.colorButton.performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        // The colour button opens the picker at once, with no idle needed.
        assertTrue(picker.isShowing());
        ((ViewGroup) picker.findViewById(R.id.colorRow)).getChildAt(3).performClick();
        // The swatch clicked just above is the fourth child of colorRow, which is why COLORS[3] is
        // expected below.
        page.okColorButton.performClick();
        assertFalse(picker.isShowing());
        int[] after = pixels(((BitmapDrawable) page.outputImage.getDrawable()).getBitmap());
        // Every white pixel stays white and every other pixel becomes COLORS[3], so the
        // recolouring hits every non-white pixel, not just pure black ones.
        for (int i = 0; i < before.length; i++) {
            assertEquals(before[i] == Color.WHITE ? Color.WHITE : ColorPickerDialog.COLORS[3], after[i]);
        }
    }

    @Test
    public void contactPickerResultMeetsTheHiddenColumnNames() {
        page.contactButton.performClick();
        // The choose button is visible only after the contact type is selected, so that click
        // comes first.
        page.contactChooseButton.performClick();
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        assertEquals(ContactsContract.Contacts.CONTENT_URI, pick.getData());
        ShadowContentResolver.registerProviderInternal(ContactsContract.AUTHORITY, new ContentProvider() {
            @Override
            public boolean onCreate() {
                return true;
            }

            @Override
            public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
                // These are the real contact column names; the row has no column named "#90".
                MatrixCursor cursor = new MatrixCursor(new String[] {"_id", "display_name", "has_phone_number"});
                cursor.addRow(new Object[] {7, "Ann", 1});
                return cursor;
            }

            @Override
            public String getType(Uri uri) {
                return null;
            }

            @Override
            public Uri insert(Uri uri, ContentValues values) {
                return null;
            }

            @Override
            public int delete(Uri uri, String selection, String[] args) {
                return 0;
            }

            @Override
            public int update(Uri uri, ContentValues values, String selection, String[] args) {
                return 0;
            }
        });
        // Request code 1 reaches onActivityResult's branch, whose first column name is the hidden "#90":
        // a real contact has no such column, so the lookup throws and no field is filled.
        Intent result = new Intent().setData(Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, "7"));
        // receiveResult delivers the picked URI through the page's result handling, and the
        // exception escapes to the test.
        IllegalArgumentException e = assertThrows(IllegalArgumentException.class,
                () -> shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, result));
        assertTrue(e.getMessage().contains("#90"));
        // Field 1 is still empty because the lookup failed before anything was copied into it.
        assertEquals("", page.inputField1.getText().toString());
    }
}

/*
 * On a tap, opens the system contact picker over the contacts content URI from the fragment, so
 * the picked contact comes back to that fragment.
 */
package unnamed;

import android.content.Intent;
import android.provider.ContactsContract;
import android.view.View;

/** Picks a contact; GenerateFragment.onActivityResult handles request code 1. */
final class ContactChooseClickListener implements View.OnClickListener {
    final GenerateFragment owner;

    ContactChooseClickListener(GenerateFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        owner.startActivityForResult(new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI), 1);
    }
}

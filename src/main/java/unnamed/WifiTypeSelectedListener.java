package unnamed;

import android.view.View;
import android.widget.AdapterView;

/** Remembers the chosen Wi-Fi security type, as its position in R.array.wifi_types, in wifiTypeIndex. */
final class WifiTypeSelectedListener implements AdapterView.OnItemSelectedListener {
    final GenerateFragment owner;

    WifiTypeSelectedListener(GenerateFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        owner.wifiTypeIndex = position;
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
    }
}

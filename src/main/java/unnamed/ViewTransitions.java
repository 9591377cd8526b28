package unnamed;

import android.view.View;

import androidx.core.view.ViewCompat;

final class ViewTransitions {
    private ViewTransitions() {
    }

    static String getTransitionName(View view) {
        return ViewCompat.getTransitionName(view);
    }

    static void setTransitionName(View view, String name) {
        ViewCompat.setTransitionName(view, name);
    }
}

// Stand-in for the view lookup of the kotlinx.android.synthetic compiler plugin (not runnable with
// kotlin-maven-plugin 2.x). Like the plugin's properties, the result is a platform type that is
// null once a fragment has no view.
package kotlinx.android.synthetic.main;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;

public final class SyntheticViews {
    private SyntheticViews() {
    }

    public static <T extends View> T find(Fragment fragment, int id) {
        View root = fragment.getView();
        return root == null ? null : root.<T>findViewById(id);
    }

    public static <T extends View> T find(Activity activity, int id) {
        return activity.<T>findViewById(id);
    }
}

// Stand-in for android.viewbinding.ViewBinding (the view binding runtime that the Android Gradle plugin
// adds; not served as a plain Maven artifact).
package android.viewbinding;

import android.view.View;

public interface ViewBinding {

    View getRoot();
}

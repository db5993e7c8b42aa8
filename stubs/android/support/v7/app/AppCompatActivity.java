// Stand-in for appcompat-v7's AppCompatActivity, which no registry here serves: the activities
// get their fragment support from support-v4's FragmentActivity and their action bar from the
// platform theme.
package android.support.v7.app;

import android.support.v4.app.FragmentActivity;

/**
 * Adds nothing to FragmentActivity, unlike appcompat's, which installs its delegate.
 */
public class AppCompatActivity extends FragmentActivity {
}

/*
 * Checks the agreement screen that the manifest launches first. Saving without the box ticked
 * shows the error toast, stores nothing and stays open. Ticking the box and saving starts
 * MainActivity and finishes the screen. A later launch then goes straight on to MainActivity. Each
 * test builds the activity through launch(), which also confirms the launcher the manifest names.
 */
package ua.ixdenix.boysmineskinspe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.CheckBox;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AgreementActivityTest {

    /** Starts the launcher activity that the manifest names, as the host does. */
    private AgreementActivity launch() {
        Context app = RuntimeEnvironment.getApplication();
        // Resolving the launch intent through the package manager means a manifest that names
        // another launcher fails here, not in the clicks below; setup() then runs create, start
        // and resume.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(AgreementActivity.class.getName(), launcher.getComponent().getClassName());
        return Robolectric.buildActivity(AgreementActivity.class, launcher).setup().get();
    }

    @Test
    public void uncheckedSaveShowsErrorAndStoresNothing() {
        AgreementActivity activity = launch();
        activity.findViewById(R.id.save).performClick();

        assertEquals(activity.getString(R.string.agreement_error), ShadowToast.getTextOfLatestToast());
        // The missing "AGREEMENT" key shows the refusal wrote nothing to that private preferences
        // file, which the next test relies on being written only after a ticked save.
        assertFalse(activity.getSharedPreferences("com.caller.mgs.utils", Context.MODE_PRIVATE)
                .contains("AGREEMENT"));
        // No started activity and no finishing together mean the user stays on the agreement
        // screen.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void checkedSaveOpensMainAndLaterLaunchesSkipAgreement() {
        AgreementActivity activity = launch();
        ((CheckBox) activity.findViewById(R.id.checkBox)).setChecked(true);
        activity.findViewById(R.id.save).performClick();

        assertEquals(MainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());

        // This second launch shares the preferences the first save wrote, so the activity must
        // forward to MainActivity and finish without any click.
        AgreementActivity again = launch();
        assertEquals(MainActivity.class.getName(),
                shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        assertTrue(again.isFinishing());
    }

    @Test
    public void getStringArrayJoinsInOrder() {
        AgreementActivity activity = launch();
        assertEquals("abc", activity.getStringArray(new String[]{"a", "b", "c"}));
        // Pieces are joined with no separator, and an empty array yields an empty string.
        assertEquals("", activity.getStringArray(new String[0]));
    }
}

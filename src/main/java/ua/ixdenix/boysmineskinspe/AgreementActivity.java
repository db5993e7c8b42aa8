/*
 * Gates the main screen behind a one-time agreement. On creation it reads a stored boolean flag
 * and, if it is set, jumps straight to MainActivity; otherwise it shows a checkbox and an about
 * text with a privacy-policy link. The save button handler stores the flag only when the box is
 * ticked, so later launches skip this screen. SAVE_AGREEMENT and READ_AGREEMENT share one
 * preferences file and key.
 */
package ua.ixdenix.boysmineskinspe;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

public class AgreementActivity extends AppCompatActivity{
    CheckBox checkBox;
    TextView about;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A returning user goes to the main screen, and this activity is finished so Back does not
        // come back here.
        if (READ_AGREEMENT()){//check agreement
            startActivity(new Intent(this, MainActivity.class));
            this.finish();
        }
        setContentView(R.layout.activity_agreement);
        checkBox = findViewById(R.id.checkBox);//find
        about=findViewById(R.id.about);
        // The link is appended as an HTML anchor and parsed by Html.fromHtml; the
        // LinkMovementMethod set below is what makes the parsed link respond to taps.
        about.setText(Html.fromHtml(getString(R.string.agreement_about)
                +" <a href=\""+getString(R.string.agrement_link)+"\">Privacy Policy</a>"));
        about.setClickable(true);
        about.setMovementMethod(LinkMovementMethod.getInstance());
    }
    public void save(View view) {//save button action
        if (checkBox.isChecked()){//if all good
            SAVE_AGREEMENT(true);
            startActivity(new Intent(this, MainActivity.class));
            this.finish();
        }else {//if you not agree
            Toast.makeText(this, R.string.agreement_error,
                    Toast.LENGTH_SHORT).show();
        }
    }

    void SAVE_AGREEMENT(boolean bool){//save agreement in shared preference
        SharedPreferences preference = getSharedPreferences("com.caller.mgs.utils", MODE_PRIVATE);
        SharedPreferences.Editor editor = preference.edit();
        editor.putBoolean("AGREEMENT", bool);
        // commit writes synchronously, so the flag is saved before MainActivity starts.
        editor.commit();
    }
    boolean READ_AGREEMENT(){//read agreement from shared preference
        SharedPreferences preference = getSharedPreferences("com.caller.mgs.utils", MODE_PRIVATE);
        // Defaults to false when the key was never written, which is the first-launch case.
        return preference.getBoolean("AGREEMENT", false);
    }
    public String getStringArray(String arr[])//make string array as simple string
    {
        String packed = "";
        for (String s : arr)
            packed += s;
        return packed;
    }
}

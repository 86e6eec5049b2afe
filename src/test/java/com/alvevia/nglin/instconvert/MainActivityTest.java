/*
 * Robolectric tests that drive MainActivity, a converter between a process value (PV), a milliamp
 * signal and a percentage within a user-entered range. Before each test, setup builds a fresh
 * activity from the app's launcher intent. Each test then types the range bounds and one input,
 * clicks a convert button, and checks the two result TextViews. The expected numbers fit a 4 to 20
 * mA scale.
 */
package com.alvevia.nglin.instconvert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private MainActivity activity;

    @Before
    public void startFromLauncher() {
        // Resolving the package's launch intent makes every test fail if the manifest stops
        // declaring MainActivity as the launcher entry.
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(pkg);
        assertNotNull("the manifest has no launcher activity", launch);
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        // setup() runs the create, start and resume steps, so the views exist before any test
        // looks them up.
        activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
    }

    /**
     * The cast fails with ClassCastException if the id does not belong to an EditText.
     */
    private void type(int id, String value) {
        ((EditText) activity.findViewById(id)).setText(value);
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void launcherStartsPageOneOnAppCompat() {
        assertEquals(AppCompatActivity.class, MainActivity.class.getSuperclass());
        assertNotNull(activity.findViewById(R.id.imageButton));
        assertNotNull(activity.findViewById(R.id.imageButton2));
        assertNotNull(activity.findViewById(R.id.imageButton3));
    }

    @Test
    public void pvToMilliampAndPercent() {
        // With range 0 to 100, PV 50 is halfway: 4 + 0.5 × 16 = 12 mA and 50 %.
        type(R.id.txtLow, "0");
        type(R.id.txtUpper, "100");
        type(R.id.txtinputPV, "50");
        activity.findViewById(R.id.imageButton).performClick();
        assertEquals("12.0 mA", text(R.id.txtPVtomA));
        assertEquals("50.0 %", text(R.id.txtPVtoPer));
    }

    @Test
    public void milliampToPvAndPercent() {
        // With span 200, 8 mA is (8 − 4) / 16 = 25 %, and 10 + 0.25 × 200 = 60 PV.
        type(R.id.txtLow, "10");
        type(R.id.txtUpper, "210");
        type(R.id.txtinputmA, "8");
        activity.findViewById(R.id.imageButton2).performClick();
        assertEquals("60.0 PV", text(R.id.txtmAtoPV));
        assertEquals("25.0 %", text(R.id.txtmAtoPer));
    }

    @Test
    public void percentToMilliampAndPv() {
        // A negative lower bound: 75 % gives 4 + 0.75 × 16 = 16 mA and −50 + 0.75 × 200 = 100 PV.
        type(R.id.txtLow, "-50");
        type(R.id.txtUpper, "150");
        type(R.id.txtinputPer, "75");
        activity.findViewById(R.id.imageButton3).performClick();
        assertEquals("16.0 mA", text(R.id.txtPertomA));
        assertEquals("100.0 PV", text(R.id.txtPertoPV));
    }

    @Test
    public void eachConversionWithAnEmptyFieldOnlyAsksForInput() {
        // Each row holds a button, its input field and its two result views. The input is left
        // empty.
        int[][] buttonInputResults = {
                {R.id.imageButton, R.id.txtinputPV, R.id.txtPVtomA, R.id.txtPVtoPer},
                {R.id.imageButton2, R.id.txtinputmA, R.id.txtmAtoPV, R.id.txtmAtoPer},
                {R.id.imageButton3, R.id.txtinputPer, R.id.txtPertomA, R.id.txtPertoPV},
        };
        type(R.id.txtLow, "0");
        type(R.id.txtUpper, "100");
        for (int[] row : buttonInputResults) {
            // Clearing toasts ensures the latest toast comes from this row's click, not from an
            // earlier row.
            ShadowToast.reset();
            activity.findViewById(row[0]).performClick();
            assertEquals("Please Input Value !", ShadowToast.getTextOfLatestToast());
            assertEquals("", text(row[2]));
            assertEquals("", text(row[3]));
        }
    }

    @Test
    public void nextButtonStartsUnitsConvert() {
        // The shadow records the started intent instead of launching another activity.
        activity.findViewById(R.id.btnnext).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(UnitsConvert.class.getName(), started.getComponent().getClassName());
    }
}

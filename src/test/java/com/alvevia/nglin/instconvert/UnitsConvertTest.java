/*
 * Robolectric tests for UnitsConvert. A list button opens a popup menu, and picking an item sets
 * the input and output unit labels and the remark text. The convert button then reads the edit
 * field and writes the result to textView5, so a menu item must be chosen before converting.
 */
package com.alvevia.nglin.instconvert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.Menu;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UnitsConvertTest {

    private static final String MMSCFD_REMARK = "1 Million standard cubic feet of gas per day(MMSCFD at 15\u00b0C)"
            + " equals 28252.14 cubic meters per day(m3/d)";

    private UnitsConvert activity;

    @Before
    public void start() {
        activity = Robolectric.buildActivity(UnitsConvert.class).setup().get();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Clicking the list button shows a new popup, and ShadowPopupMenu returns the most recently
     * shown one. The test fails if none appeared.
     */
    private Menu openMenu() {
        activity.findViewById(R.id.btnlistconvert).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        assertFalse(popup == null);
        return popup.getMenu();
    }

    @Test
    public void everyMenuPairSetsItsUnitsAndConverts() {
        // Row order must match menu order, because row i is checked against menu item i. For
        // example, 2 MMSCFD × 28252.14 = 56504.28, shown as 56504.3. For 8 mA linear, (8 − 4) / 16
        // = 0.25, whose square root is 0.5, giving 4 + 0.5 × 16 = 12 mA.
        Object[][] table = {
                // item, input, input unit, output unit, result
                {R.id.menuPtoB, "14.5038", "Psi", "Bar", "1.0"},
                {R.id.menuBtoP, "2", "Bar", "Psi", "29.0"},
                {R.id.menuPtoKg, "20", "Pound", "Kg", "9.1"},
                {R.id.menuKgtoP, "4.535", "Kg", "Pound", "10.0"},
                {R.id.menuIntoCen, "10", "Inch", " cm ", "25.4"},
                {R.id.menuCentoIn, "25.4", " cm ", "Inch", "10.0"},
                {R.id.menuMitoKm, "10", "Mile", " Km ", "16.1"},
                {R.id.menuKmtoMi, "10", " Km ", "Mile", "6.2"},
                {R.id.menuDCtoDF, "100", "Deg C", "Deg F", "212.0"},
                {R.id.menuDFtoDC, "212", "Deg F", "Deg C", "100.0"},
                {R.id.menuLitoSq, "8", "Linear\nmA", "SqRt\nmA", "12.0"},
                {R.id.menuSqtoLi, "12", "SqRt\nmA", "Linear\nmA", "8.0"},
                {R.id.menuMMStoM3, "2", "MMSCFD", "M3/D", "56504.3"},
        };
        // Adding or removing a menu item without updating the table breaks this count check.
        assertEquals(table.length, openMenu().size());
        for (int i = 0; i < table.length; i++) {
            Object[] row = table[i];
            Menu menu = openMenu();
            assertEquals(row[0], menu.getItem(i).getItemId());
            menu.performIdentifierAction((Integer) row[0], 0);
            assertEquals(row[2], text(R.id.txt_inputunit2));
            assertEquals(row[3], text(R.id.txt_outputunit2));
            // Every other item expects an empty remark, so choosing a different item must clear
            // the MMSCFD text.
            assertEquals(row[0].equals(R.id.menuMMStoM3) ? MMSCFD_REMARK : "", text(R.id.txtRemark));
            ((EditText) activity.findViewById(R.id.edtunitvalue)).setText((String) row[1]);
            activity.findViewById(R.id.btnunitconvert).performClick();
            // Including the item title in the message identifies which row failed.
            assertEquals("item " + menu.getItem(i).getTitle(), row[4], text(R.id.textView5));
        }
    }

    @Test
    public void convertWithoutValueAsksForInput() {
        // A pair is chosen but the edit field is left empty.
        openMenu().performIdentifierAction(R.id.menuPtoB, 0);
        activity.findViewById(R.id.btnunitconvert).performClick();
        assertEquals("Please input value!", ShadowToast.getTextOfLatestToast());
        assertEquals("", text(R.id.textView5));
    }

    @Test
    public void backButtonStartsMainActivity() {
        activity.findViewById(R.id.backpage).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
    }
}

/*
 * Converts one typed value between a pair of units chosen from a popup menu, and links back to the
 * first screen. Tapping the list button builds the popup. Choosing an item sets the input and
 * output unit labels and the remark, then replaces the click listener on the single convert button
 * with one that does that pair's conversion. The convert button therefore runs whichever
 * conversion was picked last, and this class gives it no listener until the first pick. Each
 * conversion rejects empty input, parses the text as a float, applies a fixed factor or formula
 * and shows the result rounded to one decimal place.
 */
package com.alvevia.nglin.instconvert;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

public class UnitsConvert extends AppCompatActivity {

    /**
     * txtresult shows only the number; the unit beside it comes from txtoutputunit, which the menu
     * choice sets.
     */
    TextView txtinputunit, txtoutputunit, txtresult,txtRemark;
    /**
     * btnUnitConvert gets its listener only inside ShowMenu, and the listener is replaced on every
     * menu pick.
     */
    Button btnMainPage, btnUnitConvert,listUnits;
    /**
     * The one input field is shared by all conversions, so text typed for one pair stays in place
     * when another pair is chosen.
     */
    EditText edtInputUnit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_units_convert);

        //Link ID to java
        btnMainPage = (Button) findViewById(R.id.backpage);
        listUnits = (Button) findViewById(R.id.btnlistconvert);
        btnUnitConvert = (Button) findViewById(R.id.btnunitconvert);
        txtinputunit = (TextView) findViewById(R.id.txt_inputunit2);
        txtoutputunit = (TextView) findViewById(R.id.txt_outputunit2);
        txtresult = (TextView) findViewById(R.id.textView5);
        txtRemark = (TextView) findViewById(R.id.txtRemark);
        edtInputUnit = (EditText) findViewById(R.id.edtunitvalue);

        //go to page1
        btnMainPage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Launches MainActivity with an explicit intent; this screen is not finished here.
                Intent mainpage = new Intent(UnitsConvert.this, MainActivity.class);
                startActivity(mainpage);
            }
        });

        //menu list for units converter
        listUnits.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The popup and its listener are built fresh on each tap of the list button.
                ShowMenu();
            }
        });

    } //end onCreate

    //show menu
    private void ShowMenu() {
        // Anchoring to listUnits places the popup next to that button.
        PopupMenu popupMenu = new PopupMenu(this, listUnits);
        popupMenu.getMenuInflater().inflate(R.menu.menu_poup, popupMenu.getMenu());
        // Items are handled only when the user taps one; until then the convert button keeps its
        // previous listener, if any.
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {

                // Every case follows the same order: set both unit labels, set the remark, then
                // install the convert listener. setOnClickListener holds one listener, so each new
                // pick replaces the previous conversion.
                switch (item.getItemId()) {
                    case R.id.menuPtoB:
                        txtinputunit.setText("Psi");
                        txtoutputunit.setText("Bar");
                        // Cleared so that the note written by the MMSCFD case does not stay
                        // visible under another pair.
                        txtRemark.setText("");
                        btnUnitConvert.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                String paraUnitPtoB = edtInputUnit.getText().toString();

                                // Only an empty field is rejected; any other text goes straight to
                                // parseFloat.
                                if (paraUnitPtoB.length() == 0) {

                                    Toast.makeText(UnitsConvert.this, "Please input value!", Toast.LENGTH_SHORT).show();
                                } else {
                                    float PsiValue = Float.parseFloat(paraUnitPtoB);
                                    // Divides by the psi-per-bar factor; the double result is
                                    // narrowed to float and widened back. Example: 100 psi /
                                    // 14.5038 = 6.8947..., times 10 is 68.947, which rounds to 69
                                    // and shows as 6.9.
                                    double BarValue = (float) (PsiValue/14.5038);

                                    // The tenfold value is rounded here, and dividing by 10 at
                                    // display time leaves one decimal place.
                                    double disBar = Math.round(BarValue * 10);
                                    txtresult.setText(String.valueOf((float)(disBar/10)));

                                }
                            }
                        });
                        break; //menu P to B

                    case R.id.menuBtoP:
                        txtinputunit.setText("Bar");
                        txtoutputunit.setText("Psi");
                        txtRemark.setText("");
                        btnUnitConvert.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                String paraUnitPtoB = edtInputUnit.getText().toString();

                                if (paraUnitPtoB.length() == 0) {

                                    Toast.makeText(UnitsConvert.this, "Please input value!", Toast.LENGTH_SHORT).show();
                                } else {
                                    float BarValue = Float.parseFloat(paraUnitPtoB);
                                    // 2 bar * 14.5038 = 29.0076; times 10 is 290.076, which rounds
                                    // to 290 and shows as 29.0.
                                    double PsiValue = (float) (BarValue * 14.5038);

                                    double disPsi = Math.round(PsiValue * 10);
                                    txtresult.setText(String.valueOf((float)(disPsi/10)));

                                }
                            }
                        });
                        break; //menu B to P

                    case R.id.menuPtoKg:
                        txtinputunit.setText("Pound");
                        txtoutputunit.setText("Kg");
                        txtRemark.setText("");
                        btnUnitConvert.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                String paraUnitPtoB = edtInputUnit.getText().toString();

                                if (paraUnitPtoB.length() == 0) {

                                    Toast.makeText(UnitsConvert.this, "Please input value!", Toast.LENGTH_SHORT).show();
                                } else {
                                    float PoundValue = Float.parseFloat(paraUnitPtoB);
                                    // 10 lb * 0.4535 = 4.535; times 10 is 45.35, which rounds to
                                    // 45 and shows as 4.5.
                                    double KgValue = (float) (PoundValue * 0.4535);

                                    double disKg = Math.round(KgValue * 10);
                                    txtresult.setText(String.valueOf((float)(disKg/10)));

                                }
                            }
                        });
                        break; //menu P to Kg

                    case R.id.menuKgtoP:
                        txtinputunit.setText("Kg");
                        txtoutputunit.setText("Pound");
                        txtRemark.setText("");
                        btnUnitConvert.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                String paraUnitPtoB = edtInputUnit.getText().toString();

                                if (paraUnitPtoB.length() == 0) {

                                    Toast.makeText(UnitsConvert.this, "Please input value!", Toast.LENGTH_SHORT).show();
                                } else {
                                    float KgValue = Float.parseFloat(paraUnitPtoB);
                                    // Divides by the same 0.4535 used for pounds to kg, so the two
                                    // cases are inverses before rounding. 10 kg gives 22.0507...,
                                    // 220.507 rounds to 221, and it shows as 22.1.
                                    double PoundValue = (float) (KgValue / 0.4535);

                                    double disPound = Math.round(PoundValue * 10);
                                    txtresult.setText(String.valueOf((float)(disPound/10)));

                                }
                            }
                        });
                        break; //menu Kg to P

                    case R.id.menuIntoCen:
                        txtinputunit.setText("Inch");
                        txtoutputunit.setText(" cm ");
                        txtRemark.setText("");
                        btnUnitConvert.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                String paraUnitPtoB = edtInputUnit.getText().toString();

                                if (paraUnitPtoB.length() == 0) {

                                    Toast.makeText(UnitsConvert.this, "Please input value!", Toast.LENGTH_SHORT).show();
                                } else {
                                    float InchValue = Float.parseFloat(paraUnitPtoB);
                                    // 3 in * 2.54 = 7.62; 76.2 rounds to 76 and shows as 7.6.
                                    double cmValue = (float) (InchValue * 2.54);

                                    double discm = Math.round(cmValue * 10);
                                    txtresult.setText(String.valueOf((float)(discm/10)));

                                }
                            }
                        });
                        break; //menu In to cm

                    case R.id.menuCentoIn:
                        txtinputunit.setText(" cm ");
                        txtoutputunit.setText("Inch");
                        txtRemark.setText("");
                        btnUnitConvert.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                String paraUnitPtoB = edtInputUnit.getText().toString();

                                if (paraUnitPtoB.length() == 0) {

                                    Toast.makeText(UnitsConvert.this, "Please input value!", Toast.LENGTH_SHORT).show();
                                } else {
                                    float cmValue = Float.parseFloat(paraUnitPtoB);
                                    // Divides by the same 2.54 used for inches to cm: 10 cm gives
                                    // 3.937..., 39.37 rounds to 39, and it shows as 3.9.
                                    double InValue = (float) (cmValue / 2.54);

                                    double disIn = Math.round(InValue * 10);
                                    txtresult.setText(String.valueOf((float)(disIn/10)));

                                }
                            }
                        });
                        break; //menu cm to in

                    case R.id.menuMitoKm:
                        txtinputunit.setText("Mile");
                        txtoutputunit.setText(" Km ");
                        txtRemark.setText("");
                        btnUnitConvert.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                String paraUnitPtoB = edtInputUnit.getText().toString();

                                if (paraUnitPtoB.length() == 0) {
                                    Toast.makeText(UnitsConvert.this, "Please input value!", Toast.LENGTH_SHORT).show();

                                } else {
                                    float miValue = Float.parseFloat(paraUnitPtoB);
                                    // 5 mi * 1.6094 = 8.047; 80.47 rounds to 80 and shows as 8.0.
                                    double KmValue = (float) (miValue * 1.6094);

                                    double disKm = Math.round(KmValue * 10);
                                    txtresult.setText(String.valueOf((float)(disKm/10)));

                                }
                            }
                        });
                        break; // mile to Km

                    case R.id.menuKmtoMi:
                        txtinputunit.setText(" Km ");
                        txtoutputunit.setText("Mile");
                        txtRemark.setText("");
                        btnUnitConvert.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                String paraUnitPtoB = edtInputUnit.getText().toString();

                                if (paraUnitPtoB.length() == 0) {
                                    Toast.makeText(UnitsConvert.this, "Please input value!", Toast.LENGTH_SHORT).show();

                                } else {
                                    float kmValue = Float.parseFloat(paraUnitPtoB);
                                    // Multiplies by 0.62138 per km: 10 km gives 6.2138, 62.138
                                    // rounds to 62, and it shows as 6.2.
                                    double MiValue = (float) (kmValue * 0.62138);

                                    double disMi = Math.round(MiValue * 10);
                                    txtresult.setText(String.valueOf((float)(disMi/10)));

                                }
                            }
                        });
                        break; // Km to Mile

                    case R.id.menuDCtoDF:
                        txtinputunit.setText("Deg C");
                        txtoutputunit.setText("Deg F");
                        txtRemark.setText("");
                        btnUnitConvert.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                String paraUnitPtoB = edtInputUnit.getText().toString();

                                if (paraUnitPtoB.length() == 0) {
                                    Toast.makeText(UnitsConvert.this, "Please input value!", Toast.LENGTH_SHORT).show();

                                } else {
                                    float dcValue = Float.parseFloat(paraUnitPtoB);
                                    // F = C*1.8 + 32: 100 gives 212.0, and -40 gives -40.0.
                                    double dfValue = (float) ((dcValue*1.8)+32);

                                    // Math.round breaks ties toward positive infinity, so a
                                    // negative tenfold value of -2.5 becomes -2 and shows as -0.2.
                                    double disdf = Math.round(dfValue * 10);
                                    txtresult.setText(String.valueOf((float)(disdf/10)));

                                }
                            }
                        });
                        break; // Deg C to Deg F

                    case R.id.menuDFtoDC:
                        txtinputunit.setText("Deg F");
                        txtoutputunit.setText("Deg C");
                        txtRemark.setText("");
                        btnUnitConvert.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                String paraUnitPtoB = edtInputUnit.getText().toString();

                                if (paraUnitPtoB.length() == 0) {
                                    Toast.makeText(UnitsConvert.this, "Please input value!", Toast.LENGTH_SHORT).show();

                                } else {
                                    float dfValue = Float.parseFloat(paraUnitPtoB);
                                    // C = (F - 32) / 1.8: 212 gives 100.0, and 32 gives 0.0.
                                    double dcValue = (float) ((dfValue-32)/1.8);

                                    double disdc = Math.round(dcValue * 10);
                                    txtresult.setText(String.valueOf((float)(disdc/10)));

                                }
                            }
                        });
                        break; // Deg F to Deg C

                    case R.id.menuLitoSq:
                        // The \n splits each unit label over two lines.
                        txtinputunit.setText("Linear\nmA");
                        txtoutputunit.setText("SqRt\nmA");
                        txtRemark.setText("");
                        btnUnitConvert.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                String paraUnitPtoB = edtInputUnit.getText().toString();

                                if (paraUnitPtoB.length() == 0) {
                                    Toast.makeText(UnitsConvert.this, "Please input value!", Toast.LENGTH_SHORT).show();

                                } else {
                                    float mALi = Float.parseFloat(paraUnitPtoB);
                                    // Takes the offset above 4 mA, finds its square root,
                                    // multiplies by 4 and adds 4, so the 4–20 range maps onto
                                    // itself. 4 gives 4.0, 8 gives sqrt(4)*4+4 = 12.0, and 20
                                    // gives sqrt(16)*4+4 = 20.0.
                                    double mASq = (float) ((StrictMath.sqrt(mALi-4)*4)+4);

                                    double dismASq = Math.round(mASq * 10);
                                    txtresult.setText(String.valueOf((float)(dismASq/10)));

                                }
                            }
                        });
                        break; // li to square

                    case R.id.menuSqtoLi:
                        txtinputunit.setText("SqRt\nmA");
                        txtoutputunit.setText("Linear\nmA");
                        txtRemark.setText("");
                        btnUnitConvert.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                String paraUnitPtoB = edtInputUnit.getText().toString();

                                if (paraUnitPtoB.length() == 0) {
                                    Toast.makeText(UnitsConvert.this, "Please input value!", Toast.LENGTH_SHORT).show();

                                } else {
                                    float mASq = Float.parseFloat(paraUnitPtoB);
                                    // mASq is reused to hold the offset above 4 mA before it is
                                    // squared.
                                    mASq = (mASq-4);
                                    // Inverse of the linear-to-square-root case, done in float
                                    // arithmetic: the offset squared over 16, plus 4. 12 gives
                                    // 8*8/16+4 = 8.0, and 20 gives 256/16+4 = 20.0.
                                    double mALi =((mASq*mASq)/16)+4;

                                    double dismALi = Math.round(mALi * 10);
                                    txtresult.setText(String.valueOf((float)(dismALi/10)));

                                }
                            }
                        });
                        break; // square to li

                    case R.id.menuMMStoM3:
                        txtinputunit.setText("MMSCFD");
                        txtoutputunit.setText("M3/D");
                        // The only case that fills the remark; the note states the factor applied
                        // below.
                        txtRemark.setText("1 Million standard cubic feet of gas per day(MMSCFD at 15\u00b0C) equals 28252.14 cubic meters per day(m3/d)");
                        btnUnitConvert.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                String paraUnitPtoB = edtInputUnit.getText().toString();

                                if (paraUnitPtoB.length() == 0) {
                                    Toast.makeText(UnitsConvert.this, "Please input value!", Toast.LENGTH_SHORT).show();

                                } else {
                                    float mmscf = Float.parseFloat(paraUnitPtoB);
                                    // 2 MMSCFD * 28252.14 = 56504.28; times 10 is 565042.8, which
                                    // rounds to 565043 and shows as 56504.3.
                                    double m3d = (float) (mmscf*28252.14);

                                    double dism3d = Math.round(m3d * 10);
                                    txtresult.setText(String.valueOf((float)(dism3d/10)));

                                }
                            }
                        });
                        break; // mmscfd to m3/D

                }
                return false;
            }
        });
        // Shows the popup; item taps then reach the listener set above.
        popupMenu.show();
    }

} //end layout 2

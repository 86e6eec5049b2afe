/*
 * Converts between a process value, a 4–20 mA signal and a percent of span, given a low and an
 * upper range typed by the user, and opens the units screen. onCreate loads the layout, looks up
 * every view and attaches one click listener to each of the four buttons. Each of the three
 * convert listeners reads the two shared range fields plus its own input field, shows a toast if
 * any is empty, and otherwise writes two results, each rounded to one decimal place. No state is
 * kept between clicks except what the views themselves hold.
 */
package com.alvevia.nglin.instconvert;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

public class MainActivity extends AppCompatActivity {

    /**
     * The low and upper range fields feed all three conversions; each of the other three inputs is
     * read only by its own button.
     */
    EditText edtLowValue,edtUpperValue,edtInputValue,edtInputPer,edtInputmA;
    Button btnConPV,btnConPer, btnConmA,btnPageUnit;
    /**
     * Each conversion writes exactly two of these labels and leaves the other four unchanged.
     */
    TextView txtPertoPV,txtPertomA,txtPVtomA,txtPvtoPercent,txtmAtoPV,txtmAtoPer;

    @SuppressLint("WrongViewCast")
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, because they look up views
        // in this content.
        setContentView(R.layout.activity_main);

        //Link ID to java
        edtLowValue = (EditText) findViewById(R.id.txtLow);
        edtUpperValue = (EditText) findViewById(R.id.txtUpper);
        edtInputValue = (EditText) findViewById(R.id.txtinputPV);
        edtInputmA = (EditText) findViewById(R.id.txtinputmA);
        edtInputPer = (EditText) findViewById(R.id.txtinputPer);
        btnConPV = (Button) findViewById(R.id.imageButton);
        btnConmA = (Button) findViewById(R.id.imageButton2);
        btnConPer = (Button) findViewById(R.id.imageButton3);
        btnPageUnit = (Button) findViewById(R.id.btnnext);
        txtPVtomA = (TextView) findViewById(R.id.txtPVtomA);
        txtPvtoPercent = (TextView) findViewById(R.id.txtPVtoPer);
        txtmAtoPV = (TextView) findViewById(R.id.txtmAtoPV);
        txtmAtoPer = (TextView) findViewById(R.id.txtmAtoPer);
        txtPertomA = (TextView) findViewById(R.id.txtPertomA);
        txtPertoPV = (TextView) findViewById(R.id.txtPertoPV);

        //go to page 2
        btnPageUnit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This screen is not finished here, so it stays on the back stack under the new
                // one.
                Intent nextpage = new Intent(MainActivity.this, UnitsConvert.class);
                startActivity(nextpage);
            }
        });

        //convert input PV to milliamp and percent
        btnConPV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String paraLow = edtLowValue.getText().toString();
                String paraHigh = edtUpperValue.getText().toString();
                String paraPV = edtInputValue.getText().toString();

                // The single | evaluates every length check; the toast appears if any of the three
                // fields is empty, and only emptiness is checked.
                if (paraLow.length() == 0 | paraHigh.length() == 0 | paraPV.length() == 0) { //if don't have input
                    Toast.makeText(MainActivity.this, "Please Input Value !", Toast.LENGTH_SHORT).show();

                } else {  //have input, show converted results
                    float PVLow = Float.parseFloat(paraLow);
                    float PVUpper = Float.parseFloat(paraHigh);
                    float PVIn = Float.parseFloat(paraPV);

                    // Maps PV linearly onto 4–20 mA, a 16 mA span plus a 4 mA offset. Example: low
                    // 0, upper 100, PV 25 gives 25*16/100+4 = 8.0 mA.
                    double calClamp =((PVIn - PVLow)*16 / (PVUpper - PVLow)) + 4;
                    // Scaling by 10, rounding to a whole number and dividing by 10 keeps one
                    // decimal place: 8.456 becomes 84.56, then 85, then 8.5.
                    double cal2Clamp = Math.round(calClamp * 10);
                    double cal3Clamp = cal2Clamp / 10;

                    // Same ratio scaled to 100 instead of 16: PV 25 on a 0–100 range gives 25.0 %.
                    double calPer = ((PVIn - PVLow)*100/ (PVUpper - PVLow));
                    double cal2per = Math.round(calPer * 10);
                    double cal3per = cal2per / 10;

                    // The rounded value is narrowed to float before it becomes text, and the unit
                    // suffix is appended here.
                    txtPVtomA.setText(String.valueOf((float)(cal3Clamp)) + " mA");
                    txtPvtoPercent.setText(String.valueOf((float)(cal3per)) + " %");
                }
            }
        });

        //convert milliamp to PV and percent
        btnConmA.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String paraLow = edtLowValue.getText().toString();
                String paraHigh = edtUpperValue.getText().toString();
                String paramA = edtInputmA.getText().toString();

                if (paraLow.length() == 0 | paraHigh.length() == 0 | paramA.length() == 0 ) { //if don't have input
                    Toast.makeText(MainActivity.this, "Please Input Value !", Toast.LENGTH_SHORT).show();

                } else {  //have input, show converted results
                    float PVLow = Float.parseFloat(paraLow);
                    float PVUpper = Float.parseFloat(paraHigh);
                    float PVmA = Float.parseFloat(paramA);

                    // Inverse of the PV-to-mA mapping: it removes the 4 mA offset, scales by
                    // span/16 and adds the low end. Example: low 0, upper 200, 12 mA gives
                    // 200*8/16+0 = 100.0 PV.
                    double calPV =(((PVUpper-PVLow)*(PVmA-4) / 16) + PVLow) ;
                    double cal2PV = Math.round(calPV*10);
                    double cal3PV = cal2PV/10;

                    // The percent depends only on the mA value: 12 mA gives 8*100/16 = 50.0 %.
                    double calPer = ((PVmA - 4)*100/ 16 );
                    double cal2per = Math.round(calPer * 10);
                    double cal3per = cal2per / 10;

                    txtmAtoPV.setText(String.valueOf((float)(cal3PV)) + " PV");
                    txtmAtoPer.setText(String.valueOf((float)(cal3per)) + " %");
                }
            }
        });

        // convert percent to PV and mA
        btnConPer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String paraLow = edtLowValue.getText().toString();
                String paraHigh = edtUpperValue.getText().toString();
                String paraPerIn = edtInputPer.getText().toString();

                if (paraLow.length() == 0 | paraHigh.length() == 0 | paraPerIn.length() == 0) { //if don't have input
                    Toast.makeText(MainActivity.this, "Please Input Value !", Toast.LENGTH_SHORT).show();

                } else {  //have input, show converted results

                    float PVLow = Float.parseFloat(paraLow);
                    float PVUpper = Float.parseFloat(paraHigh);
                    float PVPer = Float.parseFloat(paraPerIn);

                    // The range is not used for mA: 75 % gives 75*16/100+4 = 16.0 mA.
                    double calClamp =(((PVPer * 16) / 100) + 4);
                    double cal2Clamp = Math.round(calClamp * 10);
                    double cal3Clamp = cal2Clamp / 10;

                    // 75 % on a 0–200 range gives 0.75*200+0 = 150.0 PV.
                    double calPV = ((PVPer / 100) * (PVUpper - PVLow) + PVLow);
                    double cal2PV = Math.round(calPV * 10);
                    double cal3PV = cal2PV / 10;


                    txtPertomA.setText(String.valueOf((float) (cal3Clamp))+ " mA");
                    txtPertoPV.setText(String.valueOf((float) (cal3PV)) + " PV");

                }
            }
        });

    } //end onCreate

} //end layout 1

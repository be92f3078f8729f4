/*
 * Computes a monthly loan instalment (EMI) from principal, yearly interest rate and number of
 * months, shows the instalment, total interest and total payment, and records the entered values
 * on a server. onCreate reads the stored employee id from the local SQLite database, wires a row
 * of navigation tiles to other screens, and attaches the calculate and clear buttons. The
 * calculate handler validates and parses the three inputs, chains the cal* helpers to derive the
 * EMI, fills the result views and then launches Send_Calculation. That task posts the raw input
 * strings with the employee id from background fields set before execute is called.
 */
package com.business.pazhipa;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.business.pazhipa.Database.EmployeeData;
import com.business.pazhipa.Database.SQLiteAdapter;
import com.business.pazhipa.config.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class Emi_Calculator extends AppCompatActivity {

    EditText Edt_Loan_Amount, Edt_Interest_Rate, Edt_Loan_Tenure, Edt_Calculatedemi, Edt_Calculatedinterest;
    String Loan_Amount, Interest_Rate, Loan_Tenure,Emp_Id,Result;
    Button Btn_Calculate_Emi, Btn_Clear_Emi;
    TextView Txt_Emi, Txt_Interest, Txt_Totalpayment;
    LinearLayout Calculator, Linear_Feedback, Linear_Complaints, Linear_Calculator;

    NetworkUtils networkUtils;
    SQLiteAdapter dbhelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_emi__calculator);

        networkUtils = new NetworkUtils();
        dbhelper = new SQLiteAdapter(getApplication());
        // The database is opened only for reading the employee rows and closed right after, before
        // any view setup.
        dbhelper.openToRead();
        ArrayList<EmployeeData> userdata = dbhelper.retrieveAllEmployeeData();
        // Each row overwrites Emp_Id, so the last row's id is kept; with no rows Emp_Id stays null
        // and is sent as null later.
        for (int i = 0; i < userdata.size(); i++) {
            Emp_Id = userdata.get(i).getEMPID();
        }
        dbhelper.close();

        Edt_Loan_Amount = (EditText) findViewById(R.id.Edt_Loan_Amount);
        Edt_Interest_Rate = (EditText) findViewById(R.id.Edt_Interest_Rate);
        Edt_Loan_Tenure = (EditText) findViewById(R.id.Edt_Loan_Tenure);

        Btn_Calculate_Emi = (Button) findViewById(R.id.Btn_Calculate_Emi);
        Btn_Clear_Emi = (Button) findViewById(R.id.Btn_Clear_Emi);

        Edt_Calculatedemi = (EditText) findViewById(R.id.Edt_Calculatedemi);
        Edt_Calculatedinterest = (EditText) findViewById(R.id.Edt_Calculatedinterest);

        Txt_Emi = (TextView) findViewById(R.id.Txt_Emi);
        Txt_Interest = (TextView) findViewById(R.id.Txt_Interest);
        Txt_Totalpayment = (TextView) findViewById(R.id.Txt_Totalpayment);

        Calculator = (LinearLayout) findViewById(R.id.Calculator);
        Calculator.setVisibility(View.GONE);
        Linear_Calculator = (LinearLayout) findViewById(R.id.Linear_Calculator);
        LinearLayout Linear_Shortlisted=(LinearLayout)findViewById(R.id.Linear_Shortlisted);
        LinearLayout Linear_News=(LinearLayout)findViewById(R.id.Linear_News);
        LinearLayout Linear_Articles=(LinearLayout)findViewById(R.id.Linear_Articles);

        Linear_Feedback = (LinearLayout) findViewById(R.id.Linear_Feedback);
        // Each tile opens another screen and finishes this one, so Back does not return to the
        // calculator.
        Linear_Feedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Emi_Calculator.this, Property_Feedback.class);
                startActivity(intent);
                finish();
            }
        });
        Linear_Complaints = (LinearLayout) findViewById(R.id.Linear_Complaints);
        Linear_Complaints.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Emi_Calculator.this, Property_Complaints.class);
                startActivity(intent);
                finish();
            }
        });

        Linear_Shortlisted.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(Emi_Calculator.this,Short_List.class);
                startActivity(intent);
                finish();

            }
        });
        Linear_News.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(Emi_Calculator.this,News.class);
                startActivity(intent);
                finish();

            }
        });
        Linear_Articles.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(Emi_Calculator.this,Articles.class);
                startActivity(intent);
                finish();

            }
        });

        // Opens a new instance of this same screen and finishes the current one, which resets all
        // inputs and results.
        Linear_Calculator.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Emi_Calculator.this, Emi_Calculator.class);
                startActivity(intent);
                finish();
            }
        });

        LinearLayout Linear_Faq=(LinearLayout)findViewById(R.id.Linear_Faq);
        Linear_Faq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(Emi_Calculator.this,Faq_Property.class);
                startActivity(intent);
                finish();
            }
        });


        LinearLayout Linear_Special_Offer=(LinearLayout)findViewById(R.id.Linear_Special_Offer);
        // Unlike the other tiles this one does not call finish, so Back returns to the calculator.
        Linear_Special_Offer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(Emi_Calculator.this,Property_Offer.class);
                startActivity(intent);
            }
        });
        Btn_Calculate_Emi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // These fields hold the raw text and are what Send_Calculation posts, not the
                // parsed numbers.
                Loan_Amount = Edt_Loan_Amount.getText().toString();
                Interest_Rate = Edt_Interest_Rate.getText().toString();
                Loan_Tenure = Edt_Loan_Tenure.getText().toString();

                String st1 = Edt_Loan_Amount.getText().toString();
                String st2 = Edt_Interest_Rate.getText().toString();
                String st3 = Edt_Loan_Tenure.getText().toString();
                // Checks run in field order, so only the first empty field gets an error and
                // focus.
                if (TextUtils.isEmpty(st1)) {
                    Edt_Loan_Amount.setError("Enter Prncipal Amount");
                    Edt_Loan_Amount.requestFocus();
                } else if (TextUtils.isEmpty(st2)) {
                    Edt_Interest_Rate.setError("Enter Interest Rate");
                    Edt_Interest_Rate.requestFocus();
                } else if (TextUtils.isEmpty(st3)) {
                    Edt_Loan_Tenure.setError("Enter Monts");
                    Edt_Loan_Tenure.requestFocus();
                }else{

                    float p, i, y;
                    // current tracks which field is being parsed so the catch marks the right one;
                    // for "12a" as the rate, p parses, current moves to the rate field and that
                    // field gets the error.
                    EditText current = Edt_Loan_Amount;
                    try {
                        p = Float.parseFloat(st1);
                        current = Edt_Interest_Rate;
                        i = Float.parseFloat(st2);
                        current = Edt_Loan_Tenure;
                        y = Float.parseFloat(st3);
                    } catch (NumberFormatException e) {
                        current.setError("Enter a valid number");
                        current.requestFocus();
                        return;
                    }

                    // Standard EMI formula E = P*r*(1+r)^n / ((1+r)^n - 1); with P 120000, 12
                    // percent a year and 12 months, r is 0.01, (1.01)^12 is about 1.126825, FD
                    // about 1352.19, D about 0.126825 and emi about 10661.86.
                    float Principal = calPric(p);
                    float Rate = calInt(i);
                    float Months = calMonth(y);
                    float Dvdnt = calDvdnt(Rate, Months);
                    float FD = calFinalDvdnt(Principal, Rate, Dvdnt);
                    float D = calDivider(Dvdnt);
                    // With a zero rate D would be 0 and FD/D would not give a usable result, so
                    // the principal is split evenly; 12000 over 12 months gives 1000.
                    float emi = Rate == 0 ? Principal / Months : calEmi(FD, D);
                    // Continuing the example, TA is about 127942.3 and ti about 7942.3.
                    float TA = calTa(emi, Months);
                    float ti = calTotalInt(TA, Principal);

                    Calculator.setVisibility(View.VISIBLE);
                    Txt_Emi.setText(String.valueOf(emi));
                    Txt_Interest.setText(String.valueOf(ti));
                    // Since Principal equals p, Total is the same amount as TA, the sum of all
                    // instalments.
                    float Total = p + ti;
                    Txt_Totalpayment.setText(String.valueOf(Total));

                    Edt_Calculatedemi.setText(String.valueOf(emi));
                    Edt_Calculatedinterest.setText(String.valueOf(ti));

                    // Sent only after a successful calculation; a new task is started on every
                    // press.
                    new Send_Calculation().execute();

                }
            }
        });

        Btn_Clear_Emi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Edt_Loan_Amount.setText("");
                Edt_Interest_Rate.setText("");
                Edt_Loan_Tenure.setText("");
                Edt_Calculatedemi.setText("");
                Edt_Calculatedinterest.setText("");
                Calculator.setVisibility(View.GONE);
            }
        });
    }


    //Loan Principal=p
    public float calPric(float p) {
        return p;
    }

    //Monthly rate from yearly percentage
    public float calInt(float i) {
        // Converts a yearly percentage to a monthly fraction; 12 becomes 12 / 12 / 100 = 0.01.
        return i / 12 / 100;
    }

    //Loan Months=y
    public float calMonth(float y) {
        return y;
    }

    //Dividend=dt
    public float calDvdnt(float Rate, float Months) {
        // Compound growth factor (1 + r)^n over the whole term; computed in double and narrowed to
        // float.
        return (float) Math.pow(1 + Rate, Months);
    }

    //Finaldividend=Fd
    public float calFinalDvdnt(float Principal, float Rate, float Dvdnt) {
        // Numerator of the EMI formula, P * r * (1+r)^n.
        return Principal * Rate * Dvdnt;
    }

    //Divider=D
    public float calDivider(float Dvdnt) {
        // Denominator of the EMI formula; it is 0 when the rate is 0, which the caller avoids by
        // branching.
        return Dvdnt - 1;
    }

    //Emi=E
    public float calEmi(float FD, Float D) {
        return FD / D;
    }

    //Total amount=Ta
    public float calTa(float emi, Float Months) {
        // Total repaid over the term; Months is a boxed Float, unboxed for the multiplication.
        return Months * emi;
    }

    //Total interest payable=Tl
    public float calTotalInt(float TA, float Principal) {
        // Interest part of the repayment.
        return TA - Principal;
    }



    /**
     * Posts the last calculation to the server off the main thread; it only logs the outcome and
     * never updates the UI.
     */
    private class Send_Calculation extends AsyncTask<Void, Void, Void> {

        JSONObject data;
        @Override
        protected void onPreExecute() {

            super.onPreExecute();

        }
        @Override
        protected Void doInBackground(Void... params) {

            List<NameValuePair> nameValuePair = new ArrayList<NameValuePair>();
            try {

                // Parameters are the raw strings captured on the click, keyed by the server's
                // field names, along with the employee id read in onCreate.
                nameValuePair.add(new BasicNameValuePair("w4_emi_loan_amt",Loan_Amount));
                nameValuePair.add(new BasicNameValuePair("w4_emi_interest_rate",Interest_Rate));
                nameValuePair.add(new BasicNameValuePair("w4_emi_period",Loan_Tenure));
                nameValuePair.add(new BasicNameValuePair("fk_au_id",Emp_Id));

            } catch (Exception e1) {
                e1.printStackTrace();
            }
            try {
                Log.i("","##"+nameValuePair.toString());
                String strResponse = networkUtils.getNormalResponce("https://backend.example/app/web_services/record_emi_transition.php?",
                        nameValuePair);
                Log.i("##","##"+strResponse);
                // Any network failure, non-JSON reply or missing key lands in the catch below and
                // is only printed.
                data = new JSONObject(strResponse);
                // Reads the reply key spelled "Sucess"; Result is stored on the activity but not
                // shown.
                Result = data.getString("Sucess");

                System.out.println("####ResultExpences=="+Result);

            } catch (Exception e) {
                System.out.println("Error in http connection " + e.toString());
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
        }
    }
}

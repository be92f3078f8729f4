/*
 * Shows the nominees of one award, passed in by the launching Intent as an ID and a NAME, and
 * counts down the time left to vote. onCreate starts three POST requests on a shared Volley queue:
 * the award's categories, its nominee list, and its remaining time. Picking a category starts a
 * fourth request that reloads that category's subcategories. Picking a subcategory then filters
 * the loaded nominees locally by subcategory name. The nominee data lives in seven parallel lists
 * that share one index per nominee, and every UI update runs in Volley response callbacks.
 */
package com.business.pazhipa;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.business.pazhipa.Adapter.AwardNomineeListAdapter;
import com.business.pazhipa.Database.EmployeeData;
import com.business.pazhipa.Database.SQLiteAdapter;
import com.business.pazhipa.config.CustomRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

public class AwardNomineeList extends AppCompatActivity {
    SQLiteAdapter dbhelper;
    ListView NomineeList;
    AwardNomineeListAdapter adapter;
    ProgressDialog pDialog;
    /**
     * ID and Awardname come from the launching Intent, and au_id from local SQLite. Cat_Id1 and
     * SubCat_Id1 hold the ids of the last category and subcategory picked in the dialogs.
     */
    String ID,Awardname,Cat_Id1,SubCat_Id1,au_id,Edt_Subcategory1,Edt_category1;
    EditText Edt_Subcategory,Edt_category;
    TextView tvTimeRemaining;
    private Handler mHandler;
    /**
     * Full nominee list for the award, as parallel lists: index i in every list describes the same
     * nominee. UpcomingEvent replaces them and its response listener fills them.
     */
    ArrayList<String> A_Id = new ArrayList<String>();
    ArrayList<String> A_Name = new ArrayList<String>();
    ArrayList<String> A_Image = new ArrayList<String>();
    ArrayList<String> A_Second_Image = new ArrayList<String>();
    ArrayList<String> A_votes = new ArrayList<String>();
    ArrayList<String> A_SubCat = new ArrayList<String>();
    ArrayList<String> A_Status = new ArrayList<String>();
    /**
     * Subset of the nominee lists whose subcategory matches the current pick; Show rebuilds it on
     * each selection.
     */
    ArrayList<String> A_Id1 = new ArrayList<String>();;
    ArrayList<String> A_Name1= new ArrayList<String>();;
    ArrayList<String> A_Image1= new ArrayList<String>();;
    ArrayList<String> A_Second_Image1= new ArrayList<String>();;
    ArrayList<String> A_votes1= new ArrayList<String>();;
    ArrayList<String> A_SubCat1= new ArrayList<String>();;
    ArrayList<String> A_Status1= new ArrayList<String>();;
    /**
     * Category and subcategory ids and names, also parallel lists, so a dialog row index picks the
     * matching id.
     */
    ArrayList<String>  Cat_Id = new ArrayList<String>();
    ArrayList<String>  Cat_Name = new ArrayList<String>();
    ArrayList<String> SubCat_Id = new ArrayList<String>();
    ArrayList<String> SubCat_Name = new ArrayList<String>();
    /**
     * Hours and minutes left, as sent by the award-time service; they are combined into one minute
     * count.
     */
    int Get_Hour,Get_Time;
    String getMinutes;


    /**
     * Static, so the field is shared by every instance of this activity; onDestroy cancels
     * whatever timer it holds.
     */
    private static CountDownTimer countDownTimer;
    private RequestQueue mRequestQueue;

    /**
     * Builds one queue lazily from the application context and reuses it for all four requests.
     */
    private RequestQueue getRequestQueue() {
        if (mRequestQueue == null) {
            mRequestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        return mRequestQueue;
    }

    @Override
    protected void onDestroy() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        if (mRequestQueue != null) {
            mRequestQueue.stop();
            mRequestQueue = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_award_nominee_list);
        LinearLayout Lay_awards = (LinearLayout) findViewById(R.id.Lay_awards);
        // Each footer link opens another screen and finishes this one, so it is not left behind in
        // the back stack.
        Lay_awards.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i=new Intent(getApplication(),Awards.class);
                startActivity(i);
                finish();
            }
        });


        LinearLayout faq = (LinearLayout) findViewById(R.id.Layfaq);
        faq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i=new Intent(getApplicationContext(),FAQAwards.class);
                startActivity(i);
                finish();
            }
        });

        LinearLayout home = (LinearLayout) findViewById(R.id.Layhome);
        home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i=new Intent(getApplication(),NewDashboard.class);
                startActivity(i);
                finish();
            }
        });


        LinearLayout LayMyVote = (LinearLayout) findViewById(R.id.LayMyVote);
        LayMyVote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i=new Intent(getApplicationContext(),MyVoteList.class);
                startActivity(i);
                finish();
            }
        });

        dbhelper = new SQLiteAdapter(getApplicationContext());
        dbhelper.openToRead();

        //Receving all data in dbHelper query
        ArrayList<EmployeeData> userdata = dbhelper.retrieveAllEmployeeData();
        // Keeps the EMPID of the last stored employee row; with no rows, au_id stays null and is
        // sent as the login id.
        for (int i = 0; i < userdata.size(); i++) {
            au_id = userdata.get(i).getEMPID();
            System.out.println("Status==" + au_id);
        }
        dbhelper.close();

        // The Intent must carry ID and NAME; ID is the award id sent to the nominee and time
        // requests.
        Intent in = getIntent();
        ID= in.getStringExtra("ID");
        Awardname = in.getStringExtra("NAME");
        TextView TxtAwardName = (TextView)findViewById(R.id.TxtAwardName);
        TxtAwardName.setText(Awardname);
        Edt_category=(EditText)findViewById(R.id.Edt_category);

        Edt_Subcategory=(EditText)findViewById(R.id.Edt_Subcategory);
        // Categories are loaded at once, so they are ready before the user opens the category
        // dialog.
        makeJsonGETCustomer3();

        // The field acts as a picker: the keyboard is hidden first, then a single-choice dialog
        // lists the current category names. If the category response has not arrived, the list is
        // empty.
        Edt_category.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(Edt_category.getWindowToken(), 0);
                final ArrayAdapter<String> adapter = new ArrayAdapter<String>(AwardNomineeList.this, R.layout.dorpdowntext,Cat_Name);
                AlertDialog.Builder builderSingle = new AlertDialog.Builder(AwardNomineeList.this);
                builderSingle.setTitle("Select Category");
                builderSingle.setAdapter(adapter, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The same index gives the name and the id, because the category lists are
                        // filled in step.
                        Edt_category.setText(Cat_Name.get(which));
                        Cat_Id1 = Cat_Id.get(which);
                        Edt_category1=Cat_Name.get(which);
                        System.out.print("@@CustId1" + Cat_Id.get(which));
                        System.out.print("##Occupation==" + Cat_Name.get(which));
                        // Each pick reloads subcategories for the new Cat_Id1, replacing the
                        // previous category's list.
                        makeJsonGETCustomer1();
                        dialog.dismiss();
                    }
                });

                builderSingle.create().show();
            }
        });



        // Shows the subcategories loaded for the last category picked; before any category pick,
        // or while that request is in flight, the list may be empty.
        Edt_Subcategory.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(Edt_Subcategory.getWindowToken(), 0);
                final ArrayAdapter<String> adapter = new ArrayAdapter<String>(AwardNomineeList.this, R.layout.dorpdowntext,SubCat_Name);
                AlertDialog.Builder builderSingle = new AlertDialog.Builder(AwardNomineeList.this);
                builderSingle.setTitle("Select Subcategory");
                builderSingle.setAdapter(adapter, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Edt_Subcategory.setText(SubCat_Name.get(which));
                        SubCat_Id1 = SubCat_Id.get(which);
                        System.out.print("@@CustId1" + SubCat_Id.get(which));
                        System.out.print("##Occupation==" + SubCat_Name.get(which));
                        // Show filters by the text just written into Edt_Subcategory, so setText
                        // must come before this call.
                        Show();
                        dialog.dismiss();


                    }
                });
                builderSingle.create().show();

            }
        });




        // NomineeList must be found before UpcomingEvent, which calls setAdapter on it right away.
        NomineeList = (ListView)findViewById(R.id.NomineeList);
        UpcomingEvent();
        tvTimeRemaining = (TextView) findViewById(R.id.tvTimeRemaining);

        // Starts the time request. Its response writes to tvTimeRemaining, which is assigned just
        // above.
        makeJsonGETCustomer2();
    }

    /**
     * Deadline in epoch milliseconds, read by updateTimeRemaining.
     */
    long expirationTime;


    /**
     * Schedules a tick every 1000 ms after a 1000 ms delay. Each tick posts
     * updateRemainingTimeRunnable through mHandler, so the TextView update runs on that handler's
     * thread, not on the Timer's thread.
     */
    private void startUpdateTimer() {
        Timer tmr = new Timer();
        tmr.schedule(new TimerTask() {
            @Override
            public void run() {
                mHandler.post(updateRemainingTimeRunnable);
            }
        }, 1000, 1000);
    }

    Runnable updateRemainingTimeRunnable = new Runnable() {
        @Override
        public void run() {
            long currentTime = System.currentTimeMillis();
            updateTimeRemaining(currentTime);
        }
    };


    /**
     * Splits the milliseconds to the deadline into clock parts. Example: a gap of 3,723,000 ms
     * gives 3723 s, so 3 sec, 62 min mod 60 = 2 mins, 1 hrs. Hours are taken mod 24, so whole days
     * do not appear. A gap of zero or less shows "Expired!!".
     */
    public void updateTimeRemaining(long currentTime) {
        long timeDiff = expirationTime - currentTime;
        System.out.println("##TIME11==" + expirationTime);
        if (timeDiff > 0) {
            int seconds = (int) (timeDiff / 1000) % 60;
            int minutes = (int) ((timeDiff / (1000 * 60)) % 60);
            int hours = (int) ((timeDiff / (1000 * 60 * 60)) % 24);
            tvTimeRemaining.setText(hours + " hrs " + minutes + " mins " + seconds + " sec");
        } else {
            tvTimeRemaining.setText("Expired!!");
        }
    }




    /**
     * Rebuilds the filtered lists from the full nominee lists and shows them in a new adapter. The
     * output lists are cleared first, so repeated picks do not pile up rows.
     */
    public void Show(){
        A_Id1.clear();
        A_Name1.clear();
        A_Image1.clear();
        A_Second_Image1.clear();
        A_votes1.clear();
        A_SubCat1.clear();
        A_Status1.clear();

        Edt_Subcategory1=Edt_Subcategory.getText().toString();
        System.out.println("##Occupation1=="+Edt_Subcategory1);

        // Matches on the subcategory name as text, not on SubCat_Id1, and the match is exact and
        // case-sensitive. Nominees whose sub_name differs, even only in spacing, are left out.
        for (int i = 0 ;i < A_Name.size(); i++)
        {
            System.out.println("##Occupation==" + A_SubCat.get(i));
            if (Edt_Subcategory1.equals(A_SubCat.get(i)))
            {
                A_Id1.add(A_Id.get(i));
                A_Name1.add(A_Name.get(i));
                A_Image1.add(A_Image.get(i));
                A_Second_Image1.add(A_Second_Image.get(i));
                A_votes1.add(A_votes.get(i));
                A_SubCat1.add(A_SubCat.get(i));
                A_Status1.add(A_Status.get(i));
            }

        }

        // Argument order matters: the adapter takes votes before subcategory and status, and the
        // second image last.
        adapter = new AwardNomineeListAdapter(AwardNomineeList.this,A_Id1,A_Name1,A_Image1,A_votes1,A_SubCat1,A_Status1,A_Second_Image1);
        NomineeList.setAdapter(adapter);


    }


    /**
     * Fresh lists are made before the request is sent. A response from an earlier category pick
     * therefore fills the old lists, not the ones now shown in the subcategory dialog.
     */
    private void makeJsonGETCustomer1() {
        SubCat_Id = new ArrayList<String>();
        SubCat_Name = new ArrayList<String>();
        Map<String, String> params = new HashMap<String, String>();
        // The server returns the subcategories of the category id picked last.
        params.put("c_id", Cat_Id1);
        RequestQueue requestQueue = getRequestQueue();
        CustomRequest jsObjRequest = new CustomRequest(Request.Method.POST, "http://backend.example/app/web_services/sub_category_v3.php?"
                ,params,
                createRequestSuccessListenerCustomer1(), createRequestErrorListenerCustomer1());
        requestQueue.add(jsObjRequest);
    }
    private Response.ErrorListener createRequestErrorListenerCustomer1() {
        return new Response.ErrorListener(){
            @Override
            public void onErrorResponse(final VolleyError error) {
                Log.i("##","##" + error.toString());
            }
        };
    }
    private Response.Listener<JSONObject> createRequestSuccessListenerCustomer1() {
        // Captures the lists that exist when the request is created, tying each response to its
        // own request. This is why makeJsonGETCustomer1 must create the new lists before building
        // this listener.
        final ArrayList<String> subIds = SubCat_Id;
        final ArrayList<String> subNames = SubCat_Name;
        return new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(final JSONObject response) {

                try {
                    JSONArray data1 = response.getJSONArray("product_category");
                    System.out.print("##Product==" + data1);
                    // A missing sub_id or sub_name throws inside the loop. Items added before the
                    // bad one stay, and the rest are skipped.
                    for (int i = 0; i < data1.length(); i++) {
                        JSONObject jobj = data1.getJSONObject(i);
                        String id = jobj.getString("sub_id");
                        String name = jobj.getString("sub_name");
                        subIds.add(id);
                        subNames.add(name);

                    }
                } catch (Exception e) {
                    System.out.println("Error in http connection " + e.toString());
                }
            }
        };
    }

    /**
     * Requests categories of type "awards" into freshly created lists. The response listener adds
     * to the Cat_Id and Cat_Name fields as they stand when it runs.
     */
    private void makeJsonGETCustomer3() {
        Cat_Id = new ArrayList<String>();
        Cat_Name = new ArrayList<String>();
        Map<String, String> params = new HashMap<String, String>();
        params.put("c_type", "awards");
        RequestQueue requestQueue = getRequestQueue();
        CustomRequest jsObjRequest = new CustomRequest(Request.Method.POST, "http://backend.example/app/web_services/category_v3.php?"
                ,params,
                createRequestSuccessListenerCustomer3(), createRequestErrorListenerCustomer3());
        requestQueue.add(jsObjRequest);
    }
    private Response.ErrorListener createRequestErrorListenerCustomer3() {
        return new Response.ErrorListener(){
            @Override
            public void onErrorResponse(final VolleyError error) {
                Log.i("##","##" + error.toString());
            }
        };
    }
    private Response.Listener<JSONObject> createRequestSuccessListenerCustomer3() {
        return new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(final JSONObject response) {

                try {
                    JSONArray data1 = response.getJSONArray("product_category");
                    System.out.print("##Classified==" + data1);
                    // Ids and names are added together, keeping both lists the same length for the
                    // dialog index.
                    for (int i = 0; i < data1.length(); i++) {
                        JSONObject jobj = data1.getJSONObject(i);
                        String id = jobj.getString("c_id");
                        String name = jobj.getString("c_name");
                        String type = jobj.getString("c_type");
                        Cat_Id.add(id);
                        Cat_Name.add(name);

                    }
                } catch (Exception e) {
                    System.out.println("Error in http connection " + e.toString());
                }
            }
        };
    }



    /**
     * Shows a non-cancelable progress dialog and clears the list view while the award's nominees
     * load. Both response listeners dismiss that dialog.
     */
    private void UpcomingEvent() {
        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Please wait...");
        pDialog.setCancelable(false);
        pDialog.show();
        // New lists replace the old ones, so a reload cannot mix in rows from an earlier response.
        A_Id = new ArrayList<String>();
        A_Name = new ArrayList<String>();
        A_Image = new ArrayList<String>();
        A_Second_Image = new ArrayList<String>();
        A_votes = new ArrayList<String>();
        A_SubCat = new ArrayList<String>();
        A_Status = new ArrayList<String>();
        NomineeList.setAdapter(null);

        Map<String, String> params = new HashMap<String, String>();
        // Sends the award id from the Intent and the employee id read from SQLite.
        params.put("fk_award_id", ID);
        params.put("login_id",au_id);
        System.out.print("#######444ID==" + ID);
        System.out.print("#######444ID==" + au_id);
        RequestQueue requestQueue = getRequestQueue();
        CustomRequest jsObjRequest = new CustomRequest(Request.Method.POST, "https://backend.example/app/web_services/award_nominee_list_v3.php?"
                ,params,
                createRequestSuccessListenerUpcomingEvent(), createRequestErrorListenerUpcomingEvent());
        requestQueue.add(jsObjRequest);
    }

    private Response.ErrorListener createRequestErrorListenerUpcomingEvent() {
        return new Response.ErrorListener(){
            @Override
            public void onErrorResponse(final VolleyError error) {
                if (pDialog.isShowing()) {
                    pDialog.dismiss();
                }
                Log.i("##","##" + error.toString());
            }
        };
    }
    private Response.Listener<JSONObject> createRequestSuccessListenerUpcomingEvent() {
        return new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(final JSONObject response) {
                // The dialog is dismissed before parsing, so it closes even when the JSON is
                // malformed.
                if (pDialog.isShowing()) {
                    pDialog.dismiss();
                }
                try {
                    JSONArray data1 = response.getJSONArray("product_category");
                    System.out.print("##UpcomingEvent==" + data1);
                    // One nominee per array item. All seven values are read before any list is
                    // added to, so a missing key in one item leaves the parallel lists the same
                    // length and stops the loop there.
                    for (int i = 0; i < data1.length(); i++) {
                        JSONObject jobj = data1.getJSONObject(i);
                        String Id = jobj.getString("an_id");
                        String Name = jobj.getString("au_name");
                        String Image = jobj.getString("aru_photo");
                        String Second_Image = jobj.getString("aru_attachment");
                        String date = jobj.getString("votes");
                        String SubCat = jobj.getString("sub_name");
                        String Status = jobj.getString("votes_status");
                        A_Id.add(Id);
                        A_Name.add(Name);
                        A_Image.add(Image);
                        A_Second_Image.add(Second_Image);
                        A_votes.add(date);
                        A_SubCat.add(SubCat);
                        A_Status.add(Status);
                        System.out.println("##AwardSubCat=="+SubCat);

                    }
                } catch (Exception e) {
                    System.out.println("Error in http connection " + e.toString());
                }
                Log.i("##","##" + response.toString());
                // The adapter is set even after a parse error, showing whatever rows were read up
                // to that point.
                adapter = new AwardNomineeListAdapter(AwardNomineeList.this,A_Id,A_Name,A_Image,A_votes,A_SubCat,A_Status,A_Second_Image);
                NomineeList.setAdapter(adapter);
            }
        };
    }


    /**
     * Asks for the time left on this award; the response starts the on-screen countdown.
     */
    private void makeJsonGETCustomer2() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("award_id", ID);
        RequestQueue requestQueue = getRequestQueue();
        CustomRequest jsObjRequest = new CustomRequest(Request.Method.POST, "http://backend.example/app/web_services/get_award_time.php?"
                ,params,
                createRequestSuccessListenerCustomer2(), createRequestErrorListenerCustomer2());
        requestQueue.add(jsObjRequest);
    }
    private Response.ErrorListener createRequestErrorListenerCustomer2() {
        return new Response.ErrorListener(){
            @Override
            public void onErrorResponse(final VolleyError error) {
                Log.i("##","##" + error.toString());
            }
        };
    }

    private Response.Listener<JSONObject> createRequestSuccessListenerCustomer2() {
        return new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(final JSONObject response) {

                try {
                    JSONArray data1 = response.getJSONArray("product_category");
                    System.out.print("##Product==" + data1);
                    // When several items come back, the last one's hours and minutes win. If a
                    // value fails to parse, the fields keep their earlier values, which start at
                    // 0.
                    for (int i = 0; i < data1.length(); i++) {
                        JSONObject jobj = data1.getJSONObject(i);

                        Get_Hour = Integer.parseInt(jobj.getString("pendin_hour"));
                        Get_Time = Integer.parseInt(jobj.getString("pendin_min"));

                        System.out.println("########Get_Hour===="+Get_Hour);
                        System.out.println("########Get_Hour===="+Get_Time);


                    }
                } catch (Exception e) {
                    System.out.println("Error in http connection " + e.toString());
                }
                // Total minutes left. Example: pendin_hour 2 and pendin_min 15 give 2*60+15 = 135.
                getMinutes = String.valueOf((Get_Hour*60)+Get_Time);
                System.out.println("###Time Remaining===="+getMinutes);

                if(getMinutes.equals("")||getMinutes.length()<=0){
                    tvTimeRemaining.setText("TIME'S UP!!");
                }else {

                    // Minutes to milliseconds: 135 * 60 * 1000 = 8,100,000 ms.
                    long noOfMinutes = (Long.valueOf(getMinutes) * 60 * 1000);// Converting minutes into milliseconds
                    startTimer(noOfMinutes);
                }
            }
        };
    }
    //Creating a method for starting the timer
    private void startTimer(long noOfMinutes) {
        //Creating a timer
        countDownTimer = new CountDownTimer(noOfMinutes, 1000) {
            //This function will be called every second till the time is finished
            public void onTick(long millisUntilFinished) {
                // Builds hh:mm:ss from the milliseconds left. Example: 8,100,000 ms is 2 hours;
                // 135 minutes minus 120 gives 15; 8100 seconds minus 8100 gives 0; so "02:15:00".
                // Hours are not wrapped, so a 30-hour wait shows as 30.
                long millis = millisUntilFinished;
                String hms = String.format("%02d:%02d:%02d", TimeUnit.MILLISECONDS.toHours(millis),
                        TimeUnit.MILLISECONDS.toMinutes(millis) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millis)),
                        TimeUnit.MILLISECONDS.toSeconds(millis) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millis)));
                tvTimeRemaining.setText("Remaining Time:  " + hms);
            }

            //When the timer is over it shows that the time has expired
            public void onFinish() {
                tvTimeRemaining .setText("Expired!!");
                // Nulls the field after the timer ends, so onDestroy has nothing to cancel.
                countDownTimer = null;//set CountDownTimer to null
            }
        }.start();
    }

}

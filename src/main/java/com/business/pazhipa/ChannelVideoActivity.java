/*
 * Shows a list of channel videos loaded from the server and lets the user narrow it by category,
 * by subcategory (both picked from dialogs), or by typing a title prefix. onCreate wires the
 * bottom-bar links and then sends the category request and the video-list request, both through
 * one shared Volley queue. The list response fills seven parallel lists, index by index, with one
 * entry per video. It sets each video's read flag by looking its id up among the videos stored in
 * SQLite. The subcategory choice (Show) and the search box each copy matching indices into the "2"
 * lists and put a new ChannelVideoAdapter over them. Both filters read the full lists, so they
 * find nothing until the list response has arrived.
 */
package com.business.pazhipa;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.business.pazhipa.Adapter.ChannelVideoAdapter;
import com.business.pazhipa.Database.ChannelVideo;
import com.business.pazhipa.Database.SQLiteAdapter;
import com.business.pazhipa.config.CustomRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChannelVideoActivity extends AppCompatActivity {

    /**
     * Edt_category and Edt_Subcategory act as pickers: a click opens a choice dialog rather than
     * taking typed text.
     */
    EditText Edt_Subcategory, Edt_category, Edt_Search;

    ListView list;
    ChannelVideoAdapter adapter;
    /**
     * Parallel lists for all videos in the list response: index i of each describes the same
     * video. Show and the search watcher read index i of every list for each i below
     * V_Title.size(), so all seven must grow together.
     */
    ArrayList<String> V_ID = new ArrayList<String>();
    ArrayList<String> V_Title = new ArrayList<String>();
    ArrayList<String> V_THumb = new ArrayList<String>();
    ArrayList<String> V_URL = new ArrayList<String>();
    ArrayList<String> V_STATUS = new ArrayList<String>();
    ArrayList<String> V_SubCat = new ArrayList<String>();
    ArrayList<String> ReadList = new ArrayList<String>();

    /**
     * Filtered copies of the lists above, rebuilt by Show and by the search watcher and handed to
     * the adapter.
     */
    ArrayList<String> V_ID2 = new ArrayList<String>();
    ArrayList<String> V_Title2 = new ArrayList<String>();
    ArrayList<String> V_THumb2 = new ArrayList<String>();
    ArrayList<String> V_URL2 = new ArrayList<String>();
    ArrayList<String> V_STATUS2 = new ArrayList<String>();
    ArrayList<String> V_SubCat2 = new ArrayList<String>();
    ArrayList<String> ReadList1 = new ArrayList<String>();
    /**
     * Subcategory text that Show compares against each video's sub_name.
     */
    String Edt_Subcategory1;
    /**
     * Category ids and names from the category response, in the same order, so one dialog position
     * indexes both.
     */
    ArrayList<String> Cat_Id = new ArrayList<String>();
    ArrayList<String> Cat_Name = new ArrayList<String>();
    /**
     * Id of the chosen category, sent as c_id when subcategories are requested.
     */
    String Cat_Id1;
    String SubCat_Id1;
    /**
     * Per-video lookup result: "0" when the video's id is among the stored videos, "1" otherwise.
     */
    String flag = "0";

    String  Edt_category1;
    String Id;
    SQLiteAdapter dbhelper;
    /**
     * Subcategory ids and names; makeJsonGETCustomer1 replaces both with new lists on each
     * category choice.
     */
    ArrayList<String> SubCat_Id = new ArrayList<String>();
    ArrayList<String> SubCat_Name = new ArrayList<String>();
    /**
     * Created and shown by List, dismissed by either of the list listeners.
     */
    ProgressDialog pDialog;
    RequestQueue queue;

    /**
     * Creates the Volley queue on first use from the application context and returns the same
     * queue afterwards. All three requests share it, and onDestroy stops it.
     */
    private RequestQueue getRequestQueue() {
        if (queue == null) {
            queue = Volley.newRequestQueue(getApplicationContext());
        }
        return queue;
    }

    /**
     * Builds the screen, attaches the navigation and picker click handlers, and starts the
     * category and video-list requests.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_channel_video);
        // FAQ opens on top of this screen; Home (below) opens the dashboard and finishes this
        // activity.
        LinearLayout faq = (LinearLayout) findViewById(R.id.Layfaq);
        faq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getApplicationContext(), ChannelFAQ.class);
                startActivity(i);
            }
        });

        LinearLayout home = (LinearLayout) findViewById(R.id.Layhome);
        home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getApplication(), NewDashboard.class);
                startActivity(i);
                finish();
            }
        });
        LinearLayout LayAddVideo = (LinearLayout)findViewById(R.id.LayAddVideo);
        LayAddVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i=new Intent(getApplication(),AddVideo.class);
                startActivity(i);
            }
        });

        ImageView ImgList = (ImageView) findViewById(R.id.ImgList);
        ImgList.setImageResource(R.drawable.video1);
        TextView TxtList = (TextView) findViewById(R.id.TxtList);
        TxtList.setTextColor(Color.parseColor("#000000"));
        Edt_category = (EditText) findViewById(R.id.Edt_category);
        Edt_Subcategory = (EditText) findViewById(R.id.Edt_Subcategory);
        Edt_Search = (EditText)findViewById(R.id.Edt_Search);

        // Runs asynchronously, so the category dialog shows an empty list if it is opened before
        // this response arrives.
        makeJsonGETCustomer3();

        // The keyboard is hidden because this field only opens a dialog. The adapter is built on
        // each click from the current Cat_Name, so it also picks up the list assigned by
        // makeJsonGETCustomer3.
        Edt_category.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(Edt_category.getWindowToken(), 0);
                final ArrayAdapter<String> adapter = new ArrayAdapter<String>(ChannelVideoActivity.this, R.layout.dorpdowntext, Cat_Name);
                new AlertDialog.Builder(ChannelVideoActivity.this).setTitle("Select Category").setAdapter(adapter, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, final int which) {
                        Edt_category.setText(Cat_Name.get(which));
                        // The dialog position which indexes Cat_Id and Cat_Name together.
                        Cat_Id1= Cat_Id.get(which);
                        Edt_category1= Cat_Name.get(which);
                        System.out.print("@@CustId1"+Cat_Id.get(which));
                        System.out.print("##Occupation=="+Cat_Name.get(which));
                        // Asks for the chosen category's subcategories. The subcategory lists are
                        // emptied at once, so the subcategory dialog is empty until that response
                        // arrives.
                        makeJsonGETCustomer1();
                        dialog.dismiss();
                    }

                }).create().show();
            }
        });
        // Picking a subcategory writes its name into the field; Show then filters by that text.
        Edt_Subcategory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(Edt_Subcategory.getWindowToken(), 0);
                final ArrayAdapter<String> adapter = new ArrayAdapter<String>(ChannelVideoActivity.this, R.layout.dorpdowntext, SubCat_Name);
                new AlertDialog.Builder(ChannelVideoActivity.this).setTitle("Select Subcategory").setAdapter(adapter, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, final int which) {
                        Edt_Subcategory.setText(SubCat_Name.get(which));
                        SubCat_Id1= SubCat_Id.get(which);
                        System.out.print("@@CustId1"+SubCat_Id.get(which));
                        System.out.print("##Occupation=="+SubCat_Name.get(which));
                        Show();
                        dialog.dismiss();

                    }

                }).create().show();
            }
        });
        // list must be set before List() runs, because List calls list.setAdapter(null).
        list = (ListView) findViewById(R.id.list);
        List();

    }

    /**
     * Stops the shared queue's dispatchers when the activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        if (queue != null) {
            queue.stop();
        }
        super.onDestroy();
    }
    /**
     * Filters the full video lists by exact, case-sensitive equality between the subcategory text
     * and each video's sub_name. For example, V_SubCat = [A, B, A] with text "A" copies indices 0
     * and 2. Ids are not compared here, only the displayed name.
     */
    public void Show()
    {
        // clear() empties whatever lists the "2" fields currently point to, including lists
        // assigned by the search watcher.
        V_ID2.clear();
        V_Title2.clear();
        V_THumb2.clear();
        V_URL2.clear();
        V_STATUS2.clear();
        V_SubCat2.clear();
        ReadList1.clear();
        Edt_Subcategory1=Edt_Subcategory.getText().toString();
        for (int i = 0; i < V_Title.size(); i++) {
            if(Edt_Subcategory1.equals(V_SubCat.get(i))){
                V_ID2.add(V_ID.get(i));
                V_Title2.add(V_Title.get(i));
                V_THumb2.add(V_THumb.get(i));
                V_URL2.add(V_URL.get(i));
                V_STATUS2.add(V_STATUS.get(i));
                V_SubCat2.add(V_SubCat.get(i));
                ReadList1.add(ReadList.get(i));
            }
        }
        adapter = new ChannelVideoAdapter(ChannelVideoActivity.this, V_ID2, V_Title2, V_THumb2, V_URL2, V_SubCat2, ReadList1, V_STATUS2);
        list.setAdapter(adapter);

    }
    /**
     * Replaces the subcategory lists before building the request. The success listener captures
     * these exact list objects, so a late response to an earlier category choice fills lists that
     * are no longer shown, not the current ones.
     */
    private void makeJsonGETCustomer1() {
        SubCat_Id = new ArrayList<String>();
        SubCat_Name = new ArrayList<String>();
        Map<String, String> params = new HashMap<String, String>();
        params.put("c_id", Cat_Id1);
        RequestQueue requestQueue = getRequestQueue();
        CustomRequest jsObjRequest = new CustomRequest(Request.Method.POST, "http://backend.example/pazhipa/web_services/sub_category_v3.php?", params, createRequestSuccessListenerCustomer1(), createRequestErrorListenerCustomer1());
        requestQueue.add(jsObjRequest);
    }
    /**
     * Failures are only logged, so the subcategory lists stay empty.
     */
    private Response.ErrorListener createRequestErrorListenerCustomer1()
    {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.i("##", "##" +error.toString());
            }
        };
    }
    private Response.Listener<JSONObject> createRequestSuccessListenerCustomer1()
    {
        // Captured when the request is built, not when the response arrives.
        final ArrayList<String> ids = SubCat_Id;
        final ArrayList<String> names = SubCat_Name;
        return new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {

                    // Expects a "product_category" array of objects with sub_id and sub_name. A
                    // missing key throws inside the loop, and items added before it stay in the
                    // lists.
                    JSONArray data1 = response.getJSONArray("product_category");
                    System.out.print("##Product=="+data1);
                    for (int i=0; i<data1.length(); i++) {
                        JSONObject jobj = data1.getJSONObject(i);
                        final String id = jobj.getString("sub_id");
                        final String name= jobj.getString("sub_name");
                        ids.add(id);
                        names.add(name);
                    }
                } catch (Exception e) {
                    System.out.println("Error in http connection " + e.toString());
                }
            }
        };
    }
    /**
     * Requests the category list with c_type "freetips". Unlike the subcategory listener, its
     * listener reads Cat_Id and Cat_Name when the response arrives, so it fills whatever lists
     * those fields hold then.
     */
    private void makeJsonGETCustomer3() {
        Cat_Id = new ArrayList<String>();
        Cat_Name = new ArrayList<String>();
        Map<String, String> params = new HashMap<String, String>();
        params.put("c_type", "freetips");
        RequestQueue requestQueue = getRequestQueue();
        CustomRequest jsObjRequest = new CustomRequest(Request.Method.POST, "http://backend.example/pazhipa/web_services/category_v3.php?", params, createRequestSuccessListenerCustomer3(), createRequestErrorListenerCustomer3());
        requestQueue.add(jsObjRequest);

    }
    /**
     * Failures are only logged, so the category dialog stays empty.
     */
    private Response.ErrorListener createRequestErrorListenerCustomer3()
    {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.i("##", "##" +error.toString());
            }
        };
    }
    private Response.Listener<JSONObject> createRequestSuccessListenerCustomer3()
    {
        return new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {

                    JSONArray data1 = response.getJSONArray("product_category");
                    System.out.print("##Classified=="+data1);
                    for (int i=0; i<data1.length(); i++) {
                        JSONObject jobj = data1.getJSONObject(i);
                        final String id = jobj.getString("c_id");
                        final String name= jobj.getString("c_name");
                        // The value is discarded, but a missing c_type still throws JSONException
                        // and ends the loop for this and later items.
                        jobj.getString("c_type");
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
     * Shows a progress dialog the user cannot cancel. It then gives all seven video lists fresh
     * instances, removes the adapter, and posts the list request with no parameters.
     */
    private void List() {
        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Please wait...");
        pDialog.setCancelable(false);
        pDialog.show();
        V_ID = new ArrayList<String>();
        V_Title = new ArrayList<String>();
        V_THumb = new ArrayList<String>();
        V_URL = new ArrayList<String>();
        V_STATUS = new ArrayList<String>();
        V_SubCat = new ArrayList<String>();
        ReadList = new ArrayList<String>();
        list.setAdapter(null);
        Map<String, String> params = new HashMap<String, String>();
        RequestQueue requestQueue = getRequestQueue();
        CustomRequest jsObjRequest = new CustomRequest(Request.Method.POST, "http://backend.example/pazhipa/web_services/channelList_v3.php", params, createRequestSuccessListener_List(), createRequestErrorListener_List());
        requestQueue.add(jsObjRequest);
    }
    /**
     * On failure the dialog is dismissed and the list stays without an adapter.
     */
    private Response.ErrorListener createRequestErrorListener_List() {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.i("##", "##" + error.toString());
                if(pDialog.isShowing())
                    pDialog.dismiss();
            }
        };
    }


    /**
     * Dismisses the dialog and parses the "state" array into the parallel lists. It then shows the
     * full list and attaches the search watcher.
     */
    private Response.Listener<JSONObject> createRequestSuccessListener_List() {
        return new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if(pDialog.isShowing())
                    pDialog.dismiss();
                Log.i("##", "##" + response.toString());

                try {
                    JSONArray data1 = response.getJSONArray("state");
                    System.out.print("##VideoCAtegory==" + data1);

                    for (int i = 0; i < data1.length(); i++) {
                        JSONObject jobj = data1.getJSONObject(i);
                        final String catid = jobj.getString("lw_id");
                        final String catname= jobj.getString("lw_title");
                        final String Catimage = jobj.getString("img_images");
                        final String cDesc = jobj.getString("lw_upload_video_url");
                        final String SubCat = jobj.getString("sub_name");
                        final String Status = jobj.getString("video_status");

                        // Look the video up among the locally stored ones to set its read state
                        dbhelper = new SQLiteAdapter(ChannelVideoActivity.this);
                        dbhelper.openToRead();
                        // flag starts at "1" for each video, so with no stored videos the video
                        // counts as not found.
                        flag = "1";
                        System.out.println("##BLogs==" + flag);
                        ArrayList<ChannelVideo> userdata1 = dbhelper.retrieveChannelVideo();
                        // A match sets "0" and stops; a miss sets "1" and continues. For example,
                        // with stored ids [5, 9] and catid "9": j=0 sets "1", j=1 sets "0" and
                        // breaks, so ReadList gets "0".
                        for (int j = 0; j < userdata1.size(); j++) {
                            System.out.println("#BLogsize==" + Id);
                            System.out.println("#BLogsize==" +  userdata1.get(j).getID());
                            if (catid.equals(userdata1.get(j).getID())) {
                                flag = "0";
                                break;
                            } else {
                                flag = "1";
                            }
                        }
                        dbhelper.close();
                        if (flag.equals("0")) {
                            ReadList.add("0");
                        } else {
                            ReadList.add("1");
                        }
                        // These are appended right after ReadList, so the same index describes the
                        // same video in all seven lists.
                        V_ID.add(catid);
                        V_Title.add(catname);
                        V_THumb.add(Catimage);
                        V_URL.add(cDesc);
                        V_STATUS.add(Status);
                        V_SubCat.add(SubCat);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                adapter = new ChannelVideoAdapter(ChannelVideoActivity.this, V_ID, V_Title, V_THumb, V_URL, V_SubCat, ReadList, V_STATUS);
                list.setAdapter(adapter);


                // The watcher is attached inside the success listener. List runs once, from
                // onCreate, so a single watcher is added.
                Edt_Search.addTextChangedListener(new TextWatcher() {
                    // Runs with the text before the change, appending prefix matches to the
                    // current "2" lists without clearing them. onTextChanged then runs, assigns
                    // fresh lists and sets its own adapter, so the list view ends up showing
                    // onTextChanged's result.
                    @Override
                    public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

                        String ss = "" + arg0;
                        if (!ss.equals("")) {
                            // In the loop, each non-matching title resets the adapter to the full
                            // list. The adapter set after the loop then replaces it, so the last
                            // setting wins.
                            for (int i = 0; i < V_Title.size(); i++) {

                                boolean b = V_Title.get(i).toLowerCase().startsWith("" + ss.toLowerCase());

                                if (b) {

                                    V_ID2.add(V_ID.get(i));
                                    V_Title2.add(V_Title.get(i));
                                    V_THumb2.add(V_THumb.get(i));
                                    V_URL2.add(V_URL.get(i));
                                    V_STATUS2.add(V_STATUS.get(i));
                                    V_SubCat2.add(V_SubCat.get(i));
                                    ReadList1.add(ReadList.get(i));



                                } else {
                                    adapter = new ChannelVideoAdapter(ChannelVideoActivity.this, V_ID, V_Title, V_THumb, V_URL, V_SubCat, ReadList, V_STATUS);
                                    list.setAdapter(adapter);
                                }
                            }
                            adapter = new ChannelVideoAdapter(ChannelVideoActivity.this, V_ID2, V_Title2, V_THumb2, V_URL2, V_SubCat2, ReadList1, V_STATUS2);
                            list.setAdapter(adapter);
                        } else {

                            adapter = new ChannelVideoAdapter(ChannelVideoActivity.this, V_ID, V_Title, V_THumb, V_URL, V_SubCat, ReadList, V_STATUS);
                            list.setAdapter(adapter);
                        }
                    }

                    // Runs with the new text. New "2" lists are assigned on every keystroke, so
                    // matches from earlier text never carry over.
                    @Override
                    public void onTextChanged(CharSequence arg0, int arg1, int arg2,
                                              int arg3) {

                        String ss = "" + arg0;
                        V_ID2 = new ArrayList<String>();
                        V_Title2 = new ArrayList<String>();
                        V_THumb2 = new ArrayList<String>();
                        V_URL2 = new ArrayList<String>();
                        V_STATUS2 = new ArrayList<String>();
                        V_SubCat2 = new ArrayList<String>();
                        ReadList1 = new ArrayList<String>();
                        if (!ss.equals("")) {
                            for (int i = 0; i < V_Title.size(); i++) {

                                // Matching is a case-insensitive title prefix over all videos and
                                // ignores any subcategory filter. For example, with titles ["Gold
                                // tips", "gas", "Silver"], "g" keeps indices 0 and 1 and "go"
                                // keeps only index 0.
                                boolean b = V_Title.get(i).toLowerCase().startsWith("" + ss.toLowerCase());

                                if (b) {

                                    V_ID2.add(V_ID.get(i));
                                    V_Title2.add(V_Title.get(i));
                                    V_THumb2.add(V_THumb.get(i));
                                    V_URL2.add(V_URL.get(i));
                                    V_STATUS2.add(V_STATUS.get(i));
                                    V_SubCat2.add(V_SubCat.get(i));
                                    ReadList1.add(ReadList.get(i));



                                } else {
                                    adapter = new ChannelVideoAdapter(ChannelVideoActivity.this, V_ID, V_Title, V_THumb, V_URL, V_SubCat, ReadList, V_STATUS);
                                    list.setAdapter(adapter);
                                }
                            }
                            adapter = new ChannelVideoAdapter(ChannelVideoActivity.this, V_ID2, V_Title2, V_THumb2, V_URL2, V_SubCat2, ReadList1, V_STATUS2);
                            list.setAdapter(adapter);
                        } else {

                            // Clearing the search text shows the full list again.
                            adapter = new ChannelVideoAdapter(ChannelVideoActivity.this, V_ID, V_Title, V_THumb, V_URL, V_SubCat, ReadList, V_STATUS);
                            list.setAdapter(adapter);
                        }

                    }

                    @Override
                    public void afterTextChanged(Editable arg0) {
                    }
                });
            }
        };
    }

}

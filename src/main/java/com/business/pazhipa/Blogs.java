/*
 * Shows blog posts fetched from a web service and lets the user narrow them by category and
 * subcategory or by a title prefix search. Each post is marked by whether its ID is already in the
 * local SQLite blog store. onCreate wires the views, then requests the category list and the blog
 * list through one lazily created Volley queue. Picking a category requests its subcategories, and
 * picking a subcategory filters the loaded blogs. Blog data live in parallel lists that share one
 * index, and the "1" lists hold the filtered subset handed to BlogListAdapter.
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
import android.widget.AdapterView;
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
import com.business.pazhipa.Adapter.BlogListAdapter;
import com.business.pazhipa.Database.BlogData;
import com.business.pazhipa.Database.SQLiteAdapter;
import com.business.pazhipa.config.CustomRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The search box's watcher is attached only after the blog list response arrives, so typing before
 * then changes nothing.
 */
public class Blogs extends AppCompatActivity {
    BlogListAdapter adapter;
    ListView bloglist;
    ProgressDialog pDialog;
    /**
     * Parallel lists for the full blog list: the same index in each of these lists and in ReadList
     * describes one post.
     */
    ArrayList<String> Blog_Id = new ArrayList<String>();
    ArrayList<String> Blog_Name = new ArrayList<String>();
    ArrayList<String> Blog_Date = new ArrayList<String>();
    ArrayList<String> Blog_Desc = new ArrayList<String>();
    ArrayList<String> Blog_Image = new ArrayList<String>();
    ArrayList<String> Blog_SubCAt = new ArrayList<String>();

    /**
     * Filtered copies of the blog lists, rebuilt by Show() and by the search watcher. They are
     * kept in the same index order as the full lists.
     */
    ArrayList<String> Blog_Id1 = new ArrayList<String>();
    ArrayList<String> Blog_Name1 = new ArrayList<String>();
    ArrayList<String> Blog_Date1 = new ArrayList<String>();
    ArrayList<String> Blog_Desc1 = new ArrayList<String>();
    ArrayList<String> Blog_Image1 = new ArrayList<String>();
    ArrayList<String> Blog_SubCAt1 = new ArrayList<String>();

    /**
     * Categories and subcategories as two pairs of parallel lists. A dialog row index selects the
     * ID at that same index.
     */
    ArrayList<String> Cat_Id = new ArrayList<String>();
    ArrayList<String> Cat_Name = new ArrayList<String>();
    ArrayList<String> SubCat_Id = new ArrayList<String>();
    ArrayList<String> SubCat_Name = new ArrayList<String>();
    String Cat_Id1,Edt_category1;
    String SubCat_Id1;
    EditText Edt_category,Edt_Subcategory,Edt_Search;

    String ID,Result;
    /**
     * One entry per blog, in Blog_Id order: "0" if the ID is in the local blog table, "1" if not.
     * ReadList1 is its filtered copy.
     */
    ArrayList<String> ReadList= new ArrayList<String>();
    ArrayList<String> ReadList1= new ArrayList<String>();
    /**
     * Scratch value reused for each blog inside the blog list response loop.
     */
    String flag = "0";

    SQLiteAdapter dbhelper;
    String Edt_Subcategory1;
    /**
     * Shared by all three requests. Each request method creates it on first use, so the calls can
     * run in any order.
     */
    private RequestQueue requestQueue;

    @Override
    protected void onDestroy() {
        // Null when no request was ever made. stop() halts Volley's dispatchers, so requests still
        // queued are not processed once the screen is gone.
        if (requestQueue != null) {
            requestQueue.stop();
        }
        super.onDestroy();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blogs);

        // The FAQ screen is opened on top of this one. Back returns here.
        LinearLayout faq = (LinearLayout)findViewById(R.id.Layfaq);
        faq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i=new Intent(getApplicationContext(),BlogsFAQ.class);
                startActivity(i);
            }
        });

        LinearLayout home = (LinearLayout)findViewById(R.id.Layhome);
        home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finish() drops this screen from the back stack, so Back from the dashboard does
                // not return to it.
                Intent i=new Intent(getApplication(),NewDashboard.class);
                startActivity(i);
                finish();
            }
        });

        ImageView view_image=(ImageView)findViewById(R.id.ImgList);
        view_image.setImageResource(R.drawable.listmy3);

        TextView iconname = (TextView)findViewById(R.id.iconname);
        iconname.setText("Blogs");
        iconname.setTextColor(Color.parseColor("#000000"));


        Edt_category=(EditText)findViewById(R.id.Edt_category);
        Edt_Subcategory=(EditText)findViewById(R.id.Edt_Subcategory);
        Edt_Search=(EditText)findViewById(R.id.Edt_Search);

        // Fetches categories asynchronously. The category dialog reads Cat_Name when it is
        // clicked, so it lists nothing until this response has filled the lists.
        makeJsonGETCustomer3();

        Edt_category.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hides the keyboard so the field acts as a picker rather than a text input.
                InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(Edt_category.getWindowToken(), 0);
                // Built from the current Cat_Name list at each click, so categories that arrive
                // later appear the next time the dialog opens.
                final ArrayAdapter<String> veh_category = new ArrayAdapter<String>(Blogs.this, R.layout.dorpdowntext, Cat_Name);
                AlertDialog.Builder builderListplace1 = new AlertDialog.Builder(Blogs.this);
                builderListplace1.setTitle("Select Category");
                builderListplace1.setAdapter(veh_category, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The dialog row index equals the index in Cat_Name and Cat_Id. That
                        // mapping holds because both lists are filled together in one response
                        // loop.
                        Edt_category.setText(Cat_Name.get(which));
                        Cat_Id1 =Cat_Id.get(which);
                        Edt_category1 =Cat_Name.get(which);

                        System.out.print("@@CustId1" + Cat_Id.get(which));
                        System.out.print("##Occupation==" + Cat_Name.get(which));
                        // Replaces the subcategory lists and requests the subcategories of the
                        // chosen category. Until that response arrives, the subcategory dialog is
                        // empty.
                        makeJsonGETCustomer1();
                        dialog.dismiss();
                    }
                });
                AlertDialog dialog = builderListplace1.create();
                dialog.show();
            }
        });

        Edt_Subcategory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(Edt_Subcategory.getWindowToken(), 0);
                // SubCat_Name is replaced with a new list by each category pick, so this reads
                // whichever list belongs to the latest pick.
                final ArrayAdapter<String> veh_category = new ArrayAdapter<String>(Blogs.this, R.layout.dorpdowntext, SubCat_Name);
                AlertDialog.Builder builderListplace1 = new AlertDialog.Builder(Blogs.this);
                builderListplace1.setTitle("Select Subcategory");
                builderListplace1.setAdapter(veh_category, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Edt_Subcategory.setText(SubCat_Name.get(which));
                        SubCat_Id1 =SubCat_Id.get(which);

                        System.out.print("@@CustId1" + SubCat_Id.get(which));
                        System.out.print("##Occupation==" + SubCat_Name.get(which));
                        // Filters by the subcategory text just set on the field, not by
                        // SubCat_Id1.
                        Show();
                        dialog.dismiss();
                    }
                });
                AlertDialog dialog = builderListplace1.create();
                dialog.show();
            }
        });

        // Must exist before the blog response arrives. The success listener also creates its own
        // helper for each blog row.
        dbhelper = new SQLiteAdapter(Blogs.this);

        // Looked up before UpcomingEvent(), which calls bloglist.setAdapter(null) and would fail
        // on a null field.
        bloglist=(ListView)findViewById(R.id.bloglist);
        bloglist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });

        UpcomingEvent();
    }

    /**
     * Copies every blog whose subcategory name equals the subcategory field's text exactly
     * (case-sensitive), keeping all parallel lists aligned. For example, field "Travel" with
     * Blog_SubCAt ["Travel","Food","Travel"] copies indexes 0 and 2, so two rows are shown. No
     * match shows an empty list.
     */
    public void Show(){
        // Cleared first so a second pick replaces the previous subset instead of adding to it.
        Blog_Id1.clear();
        Blog_Name1.clear();
        Blog_Date1.clear();
        Blog_Desc1.clear();
        Blog_Image1.clear();
        Blog_SubCAt1.clear();
        ReadList1.clear();
        Edt_Subcategory1 = Edt_Subcategory.getText().toString();
        System.out.print("##Occupation==" + Edt_Subcategory1);
        for (int i = 0; i < Blog_Name.size(); i++) {
            System.out.print("##Occupation==" + Blog_SubCAt.get(i));
            if(Edt_Subcategory1.equals(Blog_SubCAt.get(i))){
                Blog_Id1.add(Blog_Id.get(i));
                Blog_Name1.add(Blog_Name.get(i));
                Blog_Date1.add(Blog_Date.get(i));
                Blog_Desc1.add(Blog_Desc.get(i));
                Blog_Image1.add(Blog_Image.get(i));
                Blog_SubCAt1.add(Blog_SubCAt.get(i));
                // ReadList is indexed alongside the blog lists, so the read flag stays with its
                // blog in the subset.
                ReadList1.add(ReadList.get(i));
            }
        }
        // A new adapter over the filtered lists replaces the full list in the view.
        adapter=new BlogListAdapter(Blogs.this,Blog_Id1,Blog_Name1,Blog_Date1,Blog_Desc1,Blog_Image1,Blog_SubCAt1,ReadList1);
        bloglist.setAdapter(adapter);
    }

    /**
     * Starts new subcategory lists for this request, then posts c_id. The response fills the lists
     * captured in createRequestSuccessListenerCustomer1().
     */
    private void makeJsonGETCustomer1() {
        SubCat_Id =new ArrayList<String>();
        SubCat_Name = new ArrayList<String>();
        Map<String, String> params = new HashMap<String, String>();
        // Cat_Id1 was set by the category dialog just before this call.
        params.put("c_id", Cat_Id1);

        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(this);
        }
        CustomRequest jsObjRequest = new CustomRequest(Request.Method.POST, "http://backend.example/app/web_services/sub_category_v3.php?",
                params, createRequestSuccessListenerCustomer1(), createRequestErrorListenerCustomer1());

        requestQueue.add(jsObjRequest);
    }
    private Response.ErrorListener createRequestErrorListenerCustomer1() {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Failures are only logged. The subcategory lists stay empty.
                Log.i("##", "##" + error.toString());
            }
        };
    }

    private Response.Listener<JSONObject> createRequestSuccessListenerCustomer1() {
        // Captures the lists that exist when the request is made. A late response to an earlier
        // category pick then fills its own, already replaced lists instead of the current ones.
        final ArrayList<String> subIds = SubCat_Id;
        final ArrayList<String> subNames = SubCat_Name;
        return new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    // Both the category and subcategory services return their rows under the key
                    // "product_category".
                    JSONArray data1 = response.getJSONArray("product_category");
                    System.out.print("##Product==" + data1);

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
     * Starts new category lists and posts c_type=blog. The listener below adds to whichever Cat_Id
     * and Cat_Name lists are current when the response arrives.
     */
    private void makeJsonGETCustomer3() {
        Cat_Id = new ArrayList<String>();
        Cat_Name = new ArrayList<String>();
         Map<String, String> params = new HashMap<String, String>();
        params.put("c_type", "blog");

        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(this);
        }
        CustomRequest jsObjRequest = new CustomRequest(Request.Method.POST,  "http://backend.example/app/web_services/category_v3.php?",
                params, createRequestSuccessListenerCustomer3(), createRequestErrorListenerCustomer3());

        requestQueue.add(jsObjRequest);
    }
    private Response.ErrorListener createRequestErrorListenerCustomer3() {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Failures are only logged, so the category dialog stays empty.
                Log.i("##", "##" + error.toString());
            }
        };
    }

    private Response.Listener<JSONObject> createRequestSuccessListenerCustomer3() {
        return new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    JSONArray data1 = response.getJSONArray("product_category");
                    System.out.print("##Classified==" +data1);

                    for (int i = 0; i < data1.length(); i++) {
                        JSONObject jobj = data1.getJSONObject(i);
                        String id = jobj.getString("c_id");
                        String name = jobj.getString("c_name");
                        String type = jobj.getString("c_type");
                        // Each ID and name are appended together, keeping the two lists
                        // index-aligned for the dialog.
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
     * Shows a non-cancelable progress dialog, then requests every blog with empty POST parameters.
     * Both listeners below dismiss the dialog.
     */
    private void UpcomingEvent() {
        pDialog = new ProgressDialog(Blogs.this);
        pDialog.setMessage("Please wait...");
        pDialog.setCancelable(false);
        pDialog.show();

        // New lists are made so this load starts from empty. Clearing the adapter keeps the view
        // off the replaced lists until the response builds a new one.
        Blog_Id = new ArrayList<String>();
        Blog_Name = new ArrayList<String>();
        Blog_Date = new ArrayList<String>();
        Blog_Desc = new ArrayList<String>();
        Blog_Image = new ArrayList<String>();
        Blog_SubCAt = new ArrayList<String>();
        bloglist.setAdapter(null);
        Map<String, String> params = new HashMap<String, String>();

        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(this);
        }
        CustomRequest jsObjRequest = new CustomRequest(Request.Method.POST, "http://backend.example/app/web_services/blog_list_v3.php", params, createRequestSuccessListenerUpcomingEvent(), createRequestErrorListenerUpcomingEvent());

        requestQueue.add(jsObjRequest);
    }
    private Response.ErrorListener createRequestErrorListenerUpcomingEvent() {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The dialog is closed on failure too. Otherwise the non-cancelable dialog would
                // block the screen.
                if (pDialog.isShowing()) {
                    pDialog.dismiss();
                }
                Log.i("##", "##" + error.toString());
            }
        };
    }

    private Response.Listener<JSONObject> createRequestSuccessListenerUpcomingEvent() {
        return new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // dismiss the progress dialog
                if (pDialog.isShowing()) {
                    pDialog.dismiss();
                }
                try {
                    JSONArray data1 = response.getJSONArray("product_category");
                    System.out.print("##UpcomingEvent==" + data1);

                    for (int i = 0; i < data1.length(); i++) {
                        JSONObject jobj = data1.getJSONObject(i);
                        // All fields are read before anything is appended. A missing key therefore
                        // throws before any list grows, and the parallel lists keep equal lengths.
                        String Id = jobj.getString("bt_id");
                        System.out.println("##ID==" + Id);

                        String Name = jobj.getString("bt_heading");
                         String Image = jobj.getString("bt_image");
                        String date = jobj.getString("bt_date");
                        String desc = jobj.getString("bt_desc");
                        String subcat = jobj.getString("sub_name");

                        // The local blog table is opened, read in full and closed once for each
                        // row of the response.
                        dbhelper = new SQLiteAdapter(Blogs.this);
                        dbhelper.openToRead();
                        System.out.println("##BLogs==" + flag);
                        ArrayList<BlogData> userdata = dbhelper.retrieveAllBlog();
                        // "0" when this blog is stored locally, "1" otherwise
                        flag = "1";
                        // Linear search for this ID among the stored blogs. The break stops at the
                        // first match, leaving flag "0".
                        for (int j = 0; j < userdata.size(); j++) {
                            System.out.println("#BLogsize==" + Id);
                            System.out.println("#BLogsize==" + userdata.get(j).getID());
                            if (Id.equals(userdata.get(j).getID())) {
                                flag = "0";
                                break;
                            }
                        }
                        dbhelper.close();
                        // flag is a field shared across loop passes, but it is set to "1" again
                        // before each search.
                        if(flag.equals("0")){
                            ReadList.add("0");
                        }else{
                            ReadList.add("1");
                        }

                        // Appended in the same order as ReadList, so index i in every list refers
                        // to this blog.
                        Blog_Id.add(Id);
                        Blog_Name.add(Name);
                        Blog_Image.add(Image);
                        Blog_Date.add(date);
                        Blog_Desc.add(desc);
                        Blog_SubCAt.add(subcat);
                    }
                } catch (Exception e) {
                    System.out.println("Error in http connection " + e.toString());
                }
                Log.i("##", "##" + response.toString());
                // Runs outside the try, so the list is shown even after a parse failure.
                adapter=new BlogListAdapter(Blogs.this,Blog_Id,Blog_Name,Blog_Date,Blog_Desc,Blog_Image,Blog_SubCAt,ReadList);
                bloglist.setAdapter(adapter);
                // Registered here, after the full lists are filled, because the filters below read
                // them. Each keystroke runs both callbacks that rebuild the list.
                Edt_Search.addTextChangedListener(new TextWatcher() {
                    public void afterTextChanged(Editable s) {
                    }
                    // Receives the text as it was before the edit. onTextChanged runs afterwards
                    // with the new text, so its result is what stays on screen.
                    public void beforeTextChanged(CharSequence arg0, int arg1,int arg2, int arg3) {
                        String ss = "" + arg0;
                        // New lists on every call, so the previous filter result is never reused.
                        Blog_Id1=new ArrayList<String>();
                        Blog_Name1=new ArrayList<String>();
                        Blog_Date1=new ArrayList<String>();
                        Blog_Desc1=new ArrayList<String>();
                        Blog_Image1=new ArrayList<String>();
                        Blog_SubCAt1=new ArrayList<String>();
                        ReadList1=new ArrayList<String>();
                        // Empty text shows the full list again.
                        if (!ss.equals("")) {
                            for (int i = 0; i < Blog_Name.size(); i++) {
                                // Case-insensitive title prefix match. For example, typing "ca"
                                // keeps "Car care" and "Cats" but not "My car".
                                boolean b = Blog_Name.get(i).toLowerCase().startsWith(ss.toLowerCase());
                                if (b) {
                                    Blog_Id1.add(Blog_Id.get(i));
                                    Blog_Name1.add(Blog_Name.get(i));
                                    Blog_Date1.add(Blog_Date.get(i));
                                    Blog_Desc1.add(Blog_Desc.get(i));
                                    Blog_Image1.add(Blog_Image.get(i));
                                    Blog_SubCAt1.add(Blog_SubCAt.get(i));
                                    ReadList1.add(ReadList.get(i));
                                }else{
                                    adapter=new BlogListAdapter(Blogs.this,Blog_Id,Blog_Name,Blog_Date,Blog_Desc,Blog_Image,Blog_SubCAt,ReadList);
                                    bloglist.setAdapter(adapter);
                                }
                            }
                            // The filtered subset is set last, so it is what stays on screen. No
                            // match leaves the list empty.
                            adapter=new BlogListAdapter(Blogs.this,Blog_Id1,Blog_Name1,Blog_Date1,Blog_Desc1,Blog_Image1,Blog_SubCAt1,ReadList1);
                            bloglist.setAdapter(adapter);
                        }else{
                            adapter=new BlogListAdapter(Blogs.this,Blog_Id,Blog_Name,Blog_Date,Blog_Desc,Blog_Image,Blog_SubCAt,ReadList);
                            bloglist.setAdapter(adapter);
                        }
                    }
                    // Receives the text after the edit. This filter is the one whose result
                    // remains visible after each keystroke.
                    public void onTextChanged(CharSequence arg0, int arg1, int arg2,int arg3) {
                        String ss = "" + arg0;
                        Blog_Id1=new ArrayList<String>();
                        Blog_Name1=new ArrayList<String>();
                        Blog_Date1=new ArrayList<String>();
                        Blog_Desc1=new ArrayList<String>();
                        Blog_Image1=new ArrayList<String>();
                        Blog_SubCAt1=new ArrayList<String>();
                        ReadList1=new ArrayList<String>();
                        if (!ss.equals("")) {
                            for (int i = 0; i < Blog_Name.size(); i++) {
                                // Same prefix rule as beforeTextChanged, applied to the new text.
                                boolean b = Blog_Name.get(i).toLowerCase().startsWith(ss.toLowerCase());
                                if (b) {
                                    Blog_Id1.add(Blog_Id.get(i));
                                    Blog_Name1.add(Blog_Name.get(i));
                                    Blog_Date1.add(Blog_Date.get(i));
                                    Blog_Desc1.add(Blog_Desc.get(i));
                                    Blog_Image1.add(Blog_Image.get(i));
                                    Blog_SubCAt1.add(Blog_SubCAt.get(i));
                                    ReadList1.add(ReadList.get(i));
                                }else{
                                    adapter=new BlogListAdapter(Blogs.this,Blog_Id,Blog_Name,Blog_Date,Blog_Desc,Blog_Image,Blog_SubCAt,ReadList);
                                    bloglist.setAdapter(adapter);
                                }
                            }
                            // The subset from the current text replaces whatever beforeTextChanged
                            // displayed.
                            adapter=new BlogListAdapter(Blogs.this,Blog_Id1,Blog_Name1,Blog_Date1,Blog_Desc1,Blog_Image1,Blog_SubCAt1,ReadList1);
                            bloglist.setAdapter(adapter);
                        }else{
                            // Clearing the search box restores every loaded blog, including any
                            // subcategory filter that was applied before.
                            adapter=new BlogListAdapter(Blogs.this,Blog_Id,Blog_Name,Blog_Date,Blog_Desc,Blog_Image,Blog_SubCAt,ReadList);
                            bloglist.setAdapter(adapter);
                        }
                    }

                });
            }
        };
    }
}

/*
 * Builds a property search filter screen and turns the user's choices into string extras for
 * Advanced_Search. A list of seven fixed rows (List_View) picks which panel is shown: a second
 * option list (List_View1), the two price seek bars, or the area range fields. Each row tap
 * records the row in POSITION, which Reset later uses to rebuild that panel. onCreate starts three
 * Volley POSTs on one lazily created RequestQueue to fill the area, feature and construction
 * status lists, and layout types are fetched on demand by the Layout_List AsyncTask using the
 * chosen property type. The Filter button reads the selection lists and text fields into strings
 * where "0" means nothing chosen, starts Advanced_Search and closes this screen.
 */
package com.business.pazhipa;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.business.pazhipa.Adapter.DataModel1;
import com.business.pazhipa.Adapter.Filter_Adapter;
import com.business.pazhipa.Adapter.Filter_Adapter1;
import com.business.pazhipa.Adapter.Filter_Adapter2;
import com.business.pazhipa.Adapter.Filter_Adapter6;
import com.business.pazhipa.config.CustomRequest;
import com.business.pazhipa.config.NetworkUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class Filter extends AppCompatActivity{

    TextView Txt_Filter,Txt_Count,Txt_Count2,Txt_Reset;
    LinearLayout Linear_Price,Linear_Back,Linear_Price1,Linear_Area_Price;
    ListView List_View,List_View1;
    SeekBar SeekBarTestPlay,SeekBarTestPlay1;
    NetworkUtils networkUtils;
    ProgressDialog pDialog;
    RequestQueue requestQueue;
    EditText Edt_From_Area,Edt_To_Area;
    ImageView Img_Back;
    String prices;
    Filter_Adapter filter_adapter;
    Filter_Adapter1 filter_adapter1;
    Filter_Adapter6 filter_adapter6;
    /**
     * Locality holds one DataModel1 per area. It is filled the first time the Locality row is
     * opened and kept after that, so ticks survive leaving and reopening that row. The other lists
     * named here are only cleared, by Reset while the Locality row is open.
     */
    ArrayList<DataModel1> dataModels,Availability,Locality,Property_Type,Bedroom,Posted_By,Bathroom,Construction_Age,Features;
    /**
     * Price1 holds the second seek bar's value as text (progress times 100000). It stays "0" until
     * that bar moves, and is then sent as toPrice "0".
     */
    String Click_Status,Price1="0";
    /**
     * These strings become the Intent extras. Each starts at "0" except lowtohigh, which starts at
     * "1". lowtohigh keeps that "1" only when the Sort By row was opened but nothing in it is
     * ticked.
     */
    String postedBy="0", fk_layout_id="0", property_type_Id="0", oldest_first="0", latest_first="0", hightolow="0", lowtohigh="1", ptype="0",
            fromArea="0", toArea="0", fromPrice="0", toPrice="0",construction_status="0";
    Filter_Adapter2 adapter;
    ArrayList<String> Posted_Name_List = new ArrayList<>();
    ArrayList<String> Posted_Id_List = new ArrayList<>();
    /**
     * Posted_Selection_List is index-aligned with Posted_Name_List and Posted_Id_List, and "1"
     * marks a ticked entry. The Filter click sends the name, not the id, of the last ticked entry.
     */
    ArrayList<String> Posted_Selection_List = new ArrayList<>();

    ArrayList<String> Construction_Name_List = new ArrayList<>();
    ArrayList<String> Construction_Id_List = new ArrayList<>();

    ArrayList<String> Propertytype_Name_List = new ArrayList<>();
    ArrayList<String> Propertytype_Id_List = new ArrayList<>();
    /**
     * Once the Property Type row is opened, these lists hold three entries in the fixed order
     * Residential, Commercial, Open Land. The Filter click and row 4 read indexes 0 to 2 directly,
     * so a non-empty check list must have all three.
     */
    ArrayList<String> Propertytype_Check_List = new ArrayList<>();

    ArrayList<String> Layout_Name_List = new ArrayList<>();
    /**
     * The layout lists are replaced as a whole by each Layout_List run. The Filter click sends the
     * id at the last index marked "1".
     */
    ArrayList<String> Layout_Check_List = new ArrayList<>();
    ArrayList<String> Layout_Id_List = new ArrayList<>();

    ArrayList<String> Area_Name_List = new ArrayList<>();
    ArrayList<String> Area_Id_List = new ArrayList<>();

    ArrayList<String> Features_Name_List = new ArrayList<>();
    ArrayList<String> Features_Id_List = new ArrayList<>();

    /**
     * POSITION remembers the last tapped row. It starts at 20, which matches no row, so Reset does
     * nothing until a row has been opened.
     */
    int POSITION = 20;
    String AVAILABILITY = "",LOCALITY="",PROPERTY_TYPE="",BEDROOM="",POSTED_BY="",BATHROOM="",FEATURES="",CONSTRUCTION_AGE="";
    /**
     * Status is passed to the option adapters: "0" for the Filter_Adapter6 lists and "1" when the
     * locality list is first built. P_TYpe holds the property type name sent to the layout
     * service.
     */
    String areas="0",posted_by="0",bathrooms="0",features="0",bedrooms="0",locality="0",Status,P_TYpe;
    ArrayList<String> Filter_Name_List = new ArrayList<>();
    ArrayList<String> Filter_Id_List = new ArrayList<>();
    /**
     * Price holds the lower bound from the first seek bar as text, progress times 100000, and
     * stays "0" until that bar moves.
     */
    String Price="0";
    ArrayList<String> Show_Name_List = new ArrayList<>();
    ArrayList<String> Show_Id_List = new ArrayList<>();
    /**
     * These three lists back the Sort By options: four entries in the order Oldest First, Latest
     * First, Price High-Low, Price Low-High. A "1" in Show_Status_List marks the chosen one.
     */
    ArrayList<String> Show_Status_List = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filter);

        networkUtils=new NetworkUtils();
        dataModels = new ArrayList<>();
        Availability = new ArrayList<>();
        Locality = new ArrayList<>();
        Property_Type = new ArrayList<>();
        Bedroom = new ArrayList<>();
        Posted_By = new ArrayList<>();
        Bathroom = new ArrayList<>();
        Construction_Age = new ArrayList<>();
        Features = new ArrayList<>();
        Linear_Area_Price=(LinearLayout)findViewById(R.id.Linear_Area_Price);

        Edt_From_Area=(EditText)findViewById(R.id.Edt_From_Area);
        Edt_To_Area=(EditText)findViewById(R.id.Edt_To_Area);

        Img_Back=(ImageView)findViewById(R.id.Img_Back);

        Linear_Back=(LinearLayout)findViewById(R.id.Linear_Back);
        Linear_Back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        Txt_Filter=(TextView)findViewById(R.id.Txt_Filter);
        List_View=(ListView)findViewById(R.id.List_View);

        Txt_Count = (TextView) findViewById(R.id.Txt_Count);
        Txt_Count2 = (TextView) findViewById(R.id.Txt_Count2);

        Txt_Reset=(TextView)findViewById(R.id.Txt_Reset);

        List_View1=(ListView)findViewById(R.id.List_View1);

        Linear_Price=(LinearLayout)findViewById(R.id.Linear_Price);

        // Both bars run from 0 to 500. With the 100000 step used in their listeners, the largest
        // price is 50,000,000, well within int range.
        SeekBarTestPlay = (SeekBar) findViewById(R.id.SeekBarTestPlay);
        SeekBarTestPlay.setProgress(0);
        SeekBarTestPlay.incrementProgressBy(1);
        SeekBarTestPlay.setMax(500);

        Linear_Price1=(LinearLayout)findViewById(R.id.Linear_Price1);

        SeekBarTestPlay1 = (SeekBar) findViewById(R.id.SeekBarTestPlay1);
        SeekBarTestPlay1.setProgress(0);
        SeekBarTestPlay1.incrementProgressBy(1);
        SeekBarTestPlay1.setMax(500);
        // Both price panels start hidden; only row 1 shows them.
        Linear_Price.setVisibility(View.GONE);
        Linear_Price1.setVisibility(View.GONE);

        // The order of these names fixes the positions 0 to 6 that onItemClick and Reset switch
        // on. Inserting or reordering a name changes which panel each tap opens.
        Filter_Name_List.add("Sort By");
        Filter_Name_List.add("Price");
        Filter_Name_List.add("Locality");
        Filter_Name_List.add("Property Type");
        Filter_Name_List.add("Layout Type");
        Filter_Name_List.add("Area(sqft)");
        Filter_Name_List.add("Posted By");

        // There is one "0" per row, index-aligned with the names for Filter_Adapter.
        Filter_Id_List.add("0");
        Filter_Id_List.add("0");
        Filter_Id_List.add("0");
        Filter_Id_List.add("0");
        Filter_Id_List.add("0");
        Filter_Id_List.add("0");
        Filter_Id_List.add("0");

        filter_adapter=new Filter_Adapter(Filter.this,Filter_Id_List,Filter_Name_List);
        List_View.setAdapter(filter_adapter);

        // Collects every selection into the extras fields, then starts Advanced_Search and
        // finishes. No check here stops the search: even after the property type warning, the
        // Intent is still sent.
        Txt_Filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // fromPrice ends equal to Price in both branches. For example, progress 25 on the
                // first bar gives fromPrice "2500000".
                if (Price.equals("0")){
                    fromPrice="0";
                }else {
                    fromPrice=Price;
                }

                if (Price1.equals("0")){
                    toPrice="0";
                }else {
                    toPrice=Price1;
                }

                Edt_From_Area=(EditText)findViewById(R.id.Edt_From_Area);
                Edt_To_Area=(EditText)findViewById(R.id.Edt_To_Area);
                // An empty box sends "0". Any other text is sent as typed, with no numeric check.
                if (!Edt_From_Area.getText().toString().equals("")){
                    fromArea=Edt_From_Area.getText().toString();
                }else {
                    fromArea="0";
                }

                if (!Edt_To_Area.getText().toString().equals("")){
                    toArea=Edt_To_Area.getText().toString();
                }else {
                    toArea="0";
                }
                // property_type_Id becomes the id of the last ticked entry in list order. With
                // nothing ticked, it keeps its earlier value ("0" at start).
                if (Propertytype_Check_List.size()==0){
                    property_type_Id="0";
                }
                else {
                    for (int i=0;i<Propertytype_Check_List.size();i++){
                        if (Propertytype_Check_List.get(i).equals("1")){
                            property_type_Id=Propertytype_Id_List.get(i);
                        }
                    }
                }

                // If Sort By was never opened, the list is empty and all four flags become "0".
                // This also clears lowtohigh's starting "1".
                if (Show_Status_List.size()==0){
                    oldest_first="0";
                    latest_first="0";
                    hightolow="0";
                    lowtohigh="0";
                }
                else {
                    // Each pass tests indexes 0 to 3 in that order, so the first ticked option
                    // wins; for example, statuses 0,1,1,0 give latest_first "1". The list must
                    // hold four entries, as row 0 builds it, and later passes repeat the same
                    // outcome.
                    for (int i=0;i<Show_Status_List.size();i++){
                        if (Show_Status_List.get(0).equals("1")){
                            oldest_first="1";
                            latest_first="0";
                            hightolow="0";
                            lowtohigh="0";
                        }
                        else if (Show_Status_List.get(1).equals("1")){
                            oldest_first="0";
                            latest_first="1";
                            hightolow="0";
                            lowtohigh="0";
                        }
                        else if (Show_Status_List.get(2).equals("1")){
                            oldest_first="0";
                            latest_first="0";
                            hightolow="1";
                            lowtohigh="0";
                        }
                        else if (Show_Status_List.get(3).equals("1")){
                            oldest_first="0";
                            latest_first="0";
                            hightolow="0";
                            lowtohigh="1";
                        }
                    }
                }

                // The warning appears when the Property Type row was never opened, yet the search
                // still goes ahead with ptype "0".
                if (Propertytype_Check_List.size()==0){

                    ptype="0";
                    Toast.makeText(Filter.this, "First Select Property Type...!!!", Toast.LENGTH_LONG).show();
                }else {
                    // Index 2 is tested after the 0/1 pair, so Open Land wins when ticked;
                    // otherwise Residential comes before Commercial. For example, checks 1,0,1
                    // give ptype "3" and P_TYpe "Openland". With nothing ticked, ptype is left as
                    // it was.
                    for (int i=0;i<Propertytype_Check_List.size();i++){
                        {
                            if (Propertytype_Check_List.get(0).equals("1")){
                                ptype="1";
                                P_TYpe="Residential";
                            }
                            else if (Propertytype_Check_List.get(1).equals("1")){
                                ptype="2";
                                P_TYpe="Commercial";
                            }
                        }
                        if (Propertytype_Check_List.get(2).equals("1")){
                            ptype="3";
                            P_TYpe="Openland";
                        }
                    }
                }

                // fk_layout_id becomes the id of the last ticked layout, or stays "0" if the
                // layout row produced no list.
                if (Layout_Check_List.size()==0){
                    fk_layout_id="0";
                }else {
                    for (int i=0;i<Layout_Check_List.size();i++){
                        if (Layout_Check_List.get(i).equals("1")){
                            fk_layout_id=Layout_Id_List.get(i);
                        }
                    }
                }


                // A list of exactly one entry sends "0", but the Posted By row always builds
                // three. So the loop runs and postedBy becomes the last ticked name, such as
                // "Agent". An empty list skips the loop and leaves postedBy at "0".
                if (Posted_Selection_List.size()==1){
                    postedBy="0";
                }
                else {
                    for (int i=0;i<Posted_Selection_List.size();i++){
                        if (Posted_Selection_List.get(i).equals("1")){
                            postedBy=Posted_Name_List.get(i);
                        }
                    }
                }
                // The ticked localities go out as their ids, each followed by a comma ("3,7,").
                StringBuffer sb = new StringBuffer("");
                for (int i=0;i<Locality.size();i++){
                    if (Locality.get(i).getimage().equals("1")){
                        sb.append(Locality.get(i).id+",");
                    }
                }
                // With nothing ticked, locality is "0" rather than an empty string. Otherwise the
                // list keeps its trailing comma.
                locality = sb.length()==0 ? "0" : sb.toString();
                // All thirteen extras are strings. finish() removes this screen from the back
                // stack, so Back from the results does not return to it.
                Intent In=new Intent(Filter.this,Advanced_Search.class);
                In.putExtra("postedBy",postedBy);
                In.putExtra("fk_layout_id",fk_layout_id);
                In.putExtra("property_type_Id",property_type_Id);
                In.putExtra("oldest_first",oldest_first);
                In.putExtra("latest_first",latest_first);
                In.putExtra("hightolow",hightolow);
                In.putExtra("lowtohigh",lowtohigh);
                In.putExtra("ptype",ptype);
                In.putExtra("fromArea",fromArea);
                In.putExtra("toArea",toArea);
                In.putExtra("fromPrice",fromPrice);
                In.putExtra("toPrice",toPrice);
                In.putExtra("locality",locality);
                startActivity(In);
                finish();
            }
        });

        // Clears the eight uppercase summary strings, then rebuilds only the panel that POSITION
        // names.
        Txt_Reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AVAILABILITY = "";LOCALITY="";PROPERTY_TYPE="";BEDROOM="";POSTED_BY="";BATHROOM="";FEATURES="";CONSTRUCTION_AGE="";
                // Reset only acts while an option list is shown. Locality's marks are set back to
                // "0"; the other lists (Sort By, Property Type, Layout Type, Posted By) are built
                // afresh, as when their row is opened.
                if (List_View1.getVisibility()==View.VISIBLE){
                    if (POSITION==2){
                        // These other model lists are emptied, but Locality itself is kept so its
                        // entries can be unticked in place.
                        dataModels.clear();Property_Type.clear();Bedroom.clear();Posted_By.clear();Bathroom.clear();Construction_Age.clear();Features.clear();
                        List_View1.setAdapter(null);
                        for (int i = 0; i < Locality.size(); i++) {
                            Locality.get(i).setimage("0");
                        }
                        // A new adapter is bound instead of refreshing the old one, so the list
                        // redraws with every mark cleared.
                        adapter = new Filter_Adapter2(Locality, getApplicationContext());
                        List_View1.setAdapter(adapter);
                    }
                    else if (POSITION==0 || POSITION==3 || POSITION==4 || POSITION==6){
                        // Simulates a tap on the same row with a null view and id 0. The listener
                        // rebuilds that row's lists with every entry "0", and for row 4 starts a
                        // new layout fetch. Rows 1 and 5 hide List_View1, so Reset never reaches
                        // them.
                        List_View.performItemClick(null, POSITION, 0);
                    }
                }
            }
        });

        // Each branch sets POSITION and shows one panel while hiding the others. Rows 0, 3 and 6
        // rebuild their option lists from scratch, so ticks in those rows are lost every time the
        // row is reopened.
        List_View.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                System.out.println("#####Position======="+position);
                // Sort By rebuilds its four options unticked, in the order the Filter click tests
                // them.
                if(position==0) {
                    POSITION = 0;
                    Linear_Area_Price.setVisibility(View.GONE);
                    Linear_Price.setVisibility(View.GONE);
                    Linear_Price1.setVisibility(View.GONE);
                    List_View1.setVisibility(View.VISIBLE);
                    Status="0";
                    Show_Name_List.clear();
                    Show_Id_List.clear();
                    Show_Status_List.clear();
                    List_View1.setAdapter(null);
                    Show_Name_List.add("Oldest First");
                    Show_Name_List.add("Latest First");
                    Show_Name_List.add("Price High-Low");
                    Show_Name_List.add("Price Low-High");
                    Show_Id_List.add("1");
                    Show_Id_List.add("2");
                    Show_Id_List.add("3");
                    Show_Id_List.add("4");
                    Show_Status_List.add("0");
                    Show_Status_List.add("0");
                    Show_Status_List.add("0");
                    Show_Status_List.add("0");
                    // The adapter gets the same list objects that the Filter click reads later.
                    filter_adapter6=new Filter_Adapter6(Filter.this,Show_Name_List,Status,Show_Id_List,Show_Status_List);
                    List_View1.setAdapter(filter_adapter6);
                }
                else if(position==1) {
                    // The price row shows only the two seek bar panels. Price and Price1 keep
                    // their values across taps.
                    POSITION = 1;
                    Linear_Area_Price.setVisibility(View.GONE);
                    Linear_Price.setVisibility(View.VISIBLE);
                    Linear_Price1.setVisibility(View.VISIBLE);
                    List_View1.setVisibility(View.GONE);
                }
                else if (position==2){
                    POSITION = 2;
                    Linear_Area_Price.setVisibility(View.GONE);
                    Linear_Price.setVisibility(View.GONE);
                    Linear_Price1.setVisibility(View.GONE);
                    List_View1.setVisibility(View.VISIBLE);
                    // Locality is built only once. If the area request has not answered yet,
                    // Area_Name_List is empty, Locality stays empty and the next tap of this row
                    // tries again.
                    if (Locality.size()==0){
                        Locality.clear();
                        Status="1";
                        List_View1.setAdapter(null);
                        System.out.println("#####Area_Array====="+Area_Name_List.size());
                        for (int i=0;i<Area_Name_List.size();i++){
                            System.out.println("#####Area_Id====="+Area_Id_List.get(i));
                            // Each area becomes a DataModel1 carrying its id and name. The Filter
                            // click tests getimage() on these entries and Reset calls
                            // setimage("0").
                            Locality.add(new DataModel1(Area_Id_List.get(i),Area_Name_List.get(i),"0","1"));
                        }
                        adapter = new Filter_Adapter2(Locality, getApplicationContext());
                        List_View1.setAdapter(adapter);
                    }else {
                        // Reopening rebinds the existing entries, so earlier locality ticks
                        // remain.
                        adapter = new Filter_Adapter2(Locality, getApplicationContext());
                        List_View1.setAdapter(adapter);
                    }
                }
                else if (position==3){
                    Click_Status="3";
                    POSITION = 3;
                    Linear_Area_Price.setVisibility(View.GONE);
                    Linear_Price.setVisibility(View.GONE);
                    Linear_Price1.setVisibility(View.GONE);
                    List_View1.setVisibility(View.VISIBLE);
                    Status="0";
                    // The three lists are cleared and refilled in place, so the Filter click reads
                    // the same objects this adapter shows.
                    Propertytype_Name_List.clear();
                    Propertytype_Id_List.clear();
                    Propertytype_Check_List.clear();
                    List_View1.setAdapter(null);
                    Propertytype_Name_List.add("Residential");
                    Propertytype_Name_List.add("Commercial");
                    Propertytype_Name_List.add("Open Land");
                    Propertytype_Id_List.add("1");
                    Propertytype_Id_List.add("2");
                    Propertytype_Id_List.add("3");
                    Propertytype_Check_List.add("0");
                    Propertytype_Check_List.add("0");
                    Propertytype_Check_List.add("0");
                    filter_adapter6=new Filter_Adapter6(Filter.this,Propertytype_Name_List,Status,Propertytype_Id_List,Propertytype_Check_List);
                    List_View1.setAdapter(filter_adapter6);
                }
                else if (position==4){
                    POSITION = 4;
                    Status="0";
                    System.out.println("######ptype==="+ptype);
                    Linear_Area_Price.setVisibility(View.GONE);
                    Linear_Price.setVisibility(View.GONE);
                    Linear_Price1.setVisibility(View.GONE);
                    List_View1.setVisibility(View.VISIBLE);

                    // This uses the same derivation as the Filter click: Open Land first, then
                    // Residential, then Commercial. ptype is a field, so a type ticked once stays
                    // in effect even after the Property Type row is reopened with every entry back
                    // at "0".
                    for (int i=0;i<Propertytype_Check_List.size();i++){
                       {
                            if (Propertytype_Check_List.get(0).equals("1")){
                                ptype="1";
                                P_TYpe="Residential";
                            }
                            else if (Propertytype_Check_List.get(1).equals("1")){
                                ptype="2";
                                P_TYpe="Commercial";
                            }
                        }
                        if (Propertytype_Check_List.get(2).equals("1")){
                            ptype="3";
                            P_TYpe="Openland";
                        }
                    }
                    // Layouts are fetched only once a type is known. The list is cleared first, so
                    // old layouts don't show while the task runs.
                    if (ptype.equals("0")){
                        Toast.makeText(Filter.this, "First Select Property Type...!!!", Toast.LENGTH_LONG).show();
                    }
                    else {
                        List_View1.setAdapter(null);
                        new Layout_List().execute();
                    }

                }
                else if (position==5){
                    // The area row shows only the from/to area boxes; their text is read when
                    // Filter is pressed.
                    POSITION = 5;
                    Linear_Area_Price.setVisibility(View.VISIBLE);
                    Linear_Price.setVisibility(View.GONE);
                    Linear_Price1.setVisibility(View.GONE);
                    List_View1.setVisibility(View.GONE);
                }

                else if (position==6){
                    POSITION = 6;
                    Linear_Area_Price.setVisibility(View.GONE);
                    Linear_Price.setVisibility(View.GONE);
                    Linear_Price1.setVisibility(View.GONE);
                    List_View1.setVisibility(View.VISIBLE);
                    Status="0";
                    // Posted By is rebuilt unticked, like Sort By, each time its row is opened.
                    Posted_Name_List.clear();
                    Posted_Id_List.clear();
                    Posted_Selection_List.clear();
                    List_View1.setAdapter(null);
                    Posted_Name_List.add("Builder");
                    Posted_Name_List.add("Owner");
                    Posted_Name_List.add("Agent");
                    Posted_Id_List.add("1");
                    Posted_Id_List.add("2");
                    Posted_Id_List.add("3");
                    Posted_Selection_List.add("0");
                    Posted_Selection_List.add("0");
                    Posted_Selection_List.add("0");
                    filter_adapter6=new Filter_Adapter6(Filter.this,Posted_Name_List,Status,Posted_Id_List,Posted_Selection_List);
                    List_View1.setAdapter(filter_adapter6);

                }


            }
        });

        // Price range: each seek bar step is 100000
        SeekBarTestPlay.setOnSeekBarChangeListener(
                new SeekBar.OnSeekBarChangeListener() {

                    @Override
                    public void onProgressChanged(SeekBar seekBar, int p,
                                                  boolean fromUser) {
                        // For example, progress 37 gives Price "3700000", and the words from
                        // EnglishNumberToWords.convert are shown in Txt_Count.
                        Price = "" + p*100000;
                        int numbewr = p*100000;
                        String return_val_in_english = EnglishNumberToWords.convert(numbewr);
                        Txt_Count.setText(""+return_val_in_english);
                        System.out.println("#####Prices123===="+Price);
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {
                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {
                    }
                });

        SeekBarTestPlay1.setOnSeekBarChangeListener(
                new SeekBar.OnSeekBarChangeListener() {

                    @Override
                    public void onProgressChanged(SeekBar seekBar, int p,
                                                  boolean fromUser) {
                        // The second bar sets the upper bound in the same way. Nothing here keeps
                        // it above the first bar's value.
                        Price1 = "" + p*100000;
                        int numbewr = p*100000;
                        String return_val_in_english = EnglishNumberToWords.convert(numbewr);
                        Txt_Count2.setText(""+return_val_in_english);
                        System.out.println("#####Prices123===="+Price1);
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {
                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {
                    }
                });
        // The three fetches share one queue and run independently. Only the area fetch is tied to
        // the progress dialog.
        makeJsonGETArea();
        List_View();
        Construction_List();
    }

    @Override
    protected void onDestroy() {
        // The shared queue is stopped when the screen goes away. It is null only if no fetch was
        // ever queued.
        if (requestQueue != null)
            requestQueue.stop();
        super.onDestroy();
    }

    /**
     * Replaces the area lists with new empty ones, then posts with no parameters; the success
     * listener appends to these new lists. The dialog cannot be cancelled, so the screen stays
     * blocked until one of the two listeners dismisses it.
     */
    private void makeJsonGETArea() {

        pDialog = new ProgressDialog(Filter.this);
        pDialog.setMessage("Please wait...");
        pDialog.setCancelable(false);
        pDialog.show();
        Area_Id_List=new ArrayList<>();
        Area_Name_List=new ArrayList<>();
        Map<String,String> params = new HashMap<String, String>();
        if (requestQueue == null)
            requestQueue = Volley.newRequestQueue(Filter.this);
        CustomRequest jsObjRequest = new CustomRequest(Request.Method.POST,
                "http://listings.example/web_services/area_list_v3.php",
                params,
                createRequestSuccessListenerArea(), createRequestErrorListenerArea());
        requestQueue.add(jsObjRequest);
    }
    /**
     * On failure the dialog is released and the error logged. The area lists stay empty, so the
     * Locality row shows no entries.
     */
    private Response.ErrorListener createRequestErrorListenerArea() {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (pDialog.isShowing()) {
                    pDialog.dismiss();
                }
                Log.i("##", "##"+error.toString());
            }
        };
    }
    private Response.Listener<JSONObject> createRequestSuccessListenerArea() {
        return new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if (pDialog.isShowing()) {
                    pDialog.dismiss();
                }

                try {
                    // Expects a "state" array of objects with "al_id" and "area_name". Ids and
                    // names are appended in pairs, so index i matches in both lists. A missing key
                    // ends the loop in the catch, keeping the pairs read so far.
                    JSONArray data1 = response.getJSONArray("state");
                    System.out.print("##Product=="+data1);
                    for(int i= 0; i<data1.length();i++){
                        JSONObject jobj = data1.getJSONObject(i);
                        String id = jobj.getString("al_id");
                        String name = jobj.getString("area_name");
                        System.out.println("#####Areaname====="+name);
                        Area_Id_List.add(id);
                        Area_Name_List.add(name);
                    }
                }
                catch (Exception e)
                {
                    System.out.println("Error in http connection "+e.toString());
                    Toast.makeText(Filter.this, "Unable to load area list", Toast.LENGTH_LONG).show();
                }
            }
        };
    }

    /**
     * Fetches the feature list into Features_Name_List and Features_Id_List, index-aligned. A failed
     * request shows a message; a parse error is only logged.
     */
    private void List_View() {

        Features_Name_List=new ArrayList<>();
        Features_Id_List=new ArrayList<>();
        Features_Name_List.clear();
        Features_Id_List.clear();
        Map<String,String> params = new HashMap<String, String>();
        if (requestQueue == null)
            requestQueue = Volley.newRequestQueue(Filter.this);
        CustomRequest jsObjRequest = new CustomRequest(Request.Method.POST,
                "http://listings.example/web_services/pro_feature.php?",
                params,
                createRequestSuccessListenerBusiness_category_List2(), createRequestErrorListenerBusiness_category_List2());
        requestQueue.add(jsObjRequest);
    }
    /**
     * A failed feature request logs the error and shows a message; the feature lists stay empty.
     */
    private Response.ErrorListener createRequestErrorListenerBusiness_category_List2() {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                Log.i("##", "##"+error.toString());
                Toast.makeText(Filter.this, "Unable to load property features. Please try again.", Toast.LENGTH_LONG).show();
            }
        };
    }
    private Response.Listener<JSONObject> createRequestSuccessListenerBusiness_category_List2() {
        return new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    // Expects a "product" array. Each entry yields one name and one id, appended
                    // together so the two lists stay aligned.
                    JSONArray data1 = response.getJSONArray("product");
                    System.out.print("##BuinessCategory=="+data1);
                    for(int i= 0; i<data1.length();i++){
                        JSONObject jobj = data1.getJSONObject(i);
                        String Id = jobj.getString("w4_fe_id");
                        String Name = jobj.getString("w4_fe_name");
                        String img = jobj.getString("w4_fe_img");
                        Features_Name_List.add(Name);
                        Features_Id_List.add(Id);
                    }
                }
                catch (Exception e)
                {
                    System.out.println("Error in http connection "+e.toString());
                }
            }
        };
    }

    /**
     * Replaces the property type name and id lists with new ones and posts a request whose
     * response appends to them. The Property Type row also clears and refills these same fields
     * with its three fixed entries, so a response that arrives after that row is opened appends
     * after them.
     */
    private void Property_Type() {

        Propertytype_Name_List=new ArrayList<>();
        Propertytype_Id_List=new ArrayList<>();
        Propertytype_Name_List.clear();
        Propertytype_Id_List.clear();
        Map<String,String> params = new HashMap<String, String>();
        if (requestQueue == null)
            requestQueue = Volley.newRequestQueue(Filter.this);
        CustomRequest jsObjRequest = new CustomRequest(Request.Method.POST,
                "http://listings.example/web_services/pro_all_type_list.php?",
                params,
                createRequestSuccessListenerProperty_Type(), createRequestErrorListenerProperty_Type());
        requestQueue.add(jsObjRequest);
    }
    /**
     * A failed request is only logged, and the type lists stay empty.
     */
    private Response.ErrorListener createRequestErrorListenerProperty_Type() {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                Log.i("##", "##"+error.toString());
            }
        };
    }
    private Response.Listener<JSONObject> createRequestSuccessListenerProperty_Type() {
        return new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    // Expects a "product" array with "w4_pt_id" and "w4_pt_name". A parse error is
                    // only logged, keeping the entries added so far.
                    JSONArray data1 = response.getJSONArray("product");
                    System.out.print("##BuinessCategory=="+data1);
                    for(int i= 0; i<data1.length();i++){
                        JSONObject jobj = data1.getJSONObject(i);
                        String Id = jobj.getString("w4_pt_id");
                        String Name = jobj.getString("w4_pt_name");
                        Propertytype_Name_List.add(Name);
                        Propertytype_Id_List.add(Id);
                    }
                }
                catch (Exception e)
                {
                    System.out.println("Error in http connection "+e.toString());
                }
            }
        };
    }

    /**
     * Fetches construction statuses into two index-aligned lists. A parse error shows a message and
     * a failed request is only logged; both leave the lists empty or partial.
     */
    private void Construction_List() {
        Construction_Name_List=new ArrayList<>();
        Construction_Id_List=new ArrayList<>();
        Construction_Name_List.clear();
        Construction_Id_List.clear();
        Map<String,String> params = new HashMap<String, String>();
        if (requestQueue == null)
            requestQueue = Volley.newRequestQueue(Filter.this);
        CustomRequest jsObjRequest = new CustomRequest(Request.Method.POST,
                "http://listings.example/web_services/pro_construction_status_list.php",
                params,
                createRequestSuccessListenerConstruction_List(), createRequestErrorListenerConstruction_List());
        requestQueue.add(jsObjRequest);
    }
    private Response.ErrorListener createRequestErrorListenerConstruction_List() {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                Log.i("##", "##"+error.toString());
            }
        };
    }
    private Response.Listener<JSONObject> createRequestSuccessListenerConstruction_List() {
        return new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    // Expects a "product" array with "construction_status_id" and
                    // "construction_status_name", appended in pairs.
                    JSONArray data1 = response.getJSONArray("product");
                    System.out.print("##BuinessCategory=="+data1);
                    for(int i= 0; i<data1.length();i++){
                        JSONObject jobj = data1.getJSONObject(i);
                        String Id = jobj.getString("construction_status_id");
                        String Name = jobj.getString("construction_status_name");
                        Construction_Name_List.add(Name);
                        Construction_Id_List.add(Id);
                    }
                }
                catch (Exception e)
                {
                    System.out.println("Error in http connection "+e.toString());
                    Toast.makeText(Filter.this, "Unable to load property status list", Toast.LENGTH_LONG).show();
                }
            }
        };
    }

    /**
     * Fetches layout types for P_TYpe off the main thread through NetworkUtils, then binds them on
     * the main thread in onPostExecute. Row 4 starts a new instance on each tap, and each run
     * keeps its own result lists.
     */
    public class Layout_List extends AsyncTask<String, Void, Void>
    {
        String success;
        JSONObject data;
        /**
         * These lists are per run and index-aligned. Every layout starts unticked as "0".
         */
        ArrayList<String> names = new ArrayList<String>(), ids = new ArrayList<String>(), checks = new ArrayList<String>();
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The shown lists are emptied now. This run fills its own lists, and onPostExecute puts
            // them in their place, so a second run adds nothing to the lists that are bound.
            Layout_Name_List = new ArrayList<String>();
            Layout_Id_List = new ArrayList<String>();
            Layout_Check_List = new ArrayList<String>();
            Layout_Name_List.clear();
            Layout_Id_List.clear();
            Layout_Check_List.clear();
        }
        @Override
        protected Void doInBackground(String... arg0)
        {
            try
            {
                List<NameValuePair> nameValuePair = new ArrayList<>(1);

                // The service receives the type name (Residential, Commercial or Openland), not
                // the numeric ptype. P_TYpe is set on the main thread before execute and read here
                // on the worker thread.
                nameValuePair.add(new BasicNameValuePair("ptype",P_TYpe));
                System.out.println("####Openlane======"+P_TYpe);

                String strResponse = networkUtils.getNormalResponce("http://listings.example/web_services/pro_layout_type.php?", nameValuePair);
                Log.i("##", "##"+strResponse);
                // If the request or parsing fails, the catch keeps whatever entries were added, so
                // onPostExecute may bind an empty or partial list.
                data = new JSONObject(strResponse);

                JSONArray jsArr = data.getJSONArray("product");

                for (int i1 = 0; i1 < jsArr.length(); i1++) {

                    JSONObject obj = jsArr.getJSONObject(i1);

                    String Property_Id = obj.getString("layout_id");
                    String Property_Name = obj.getString("layout_name");

                    names.add(Property_Name);
                    ids.add(Property_Id);
                    checks.add("0");
                }
            }
            catch(Exception e)
            {
                System.out.println("Error in http connection "+e.toString());
            }
            return null;

        }
        @Override
        protected void onPostExecute(Void result)
        {
            super.onPostExecute(result);
            // Swapping the fields here, on the main thread, makes the Filter click read exactly
            // the lists the new adapter shows.
            Layout_Name_List = names;
            Layout_Id_List = ids;
            Layout_Check_List = checks;
            // Status is the "0" that row 4 set before starting this task.
            filter_adapter6=new Filter_Adapter6(Filter.this,Layout_Name_List,Status,Layout_Id_List,Layout_Check_List);
            List_View1.setAdapter(filter_adapter6);
        }

    }
}

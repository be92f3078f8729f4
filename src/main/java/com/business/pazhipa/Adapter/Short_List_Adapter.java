/*
 * Shows a user's shortlisted property listings as list rows and lets each row be opened, removed
 * from the shortlist, or deleted through a backend call. A set of parallel string lists supplied
 * by the caller holds the row data, and every list is read at the same row position. Each row's
 * remove icon sends a Volley POST, and its delete button runs an AsyncTask over NetworkUtils. Both
 * flows share one progress dialog field and an id field that is set just before the request
 * starts. On a confirmed success the user is shown an alert whose Ok button reloads the Short_List
 * screen.
 */
package com.business.pazhipa.Adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.business.pazhipa.R;
import com.business.pazhipa.Short_List;
import com.business.pazhipa.View_Short_List;
import com.business.pazhipa.config.CustomRequest;
import com.business.pazhipa.config.NetworkUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * ListView adapter that keeps no row model of its own; the caller's lists are held by reference,
 * and the adapter reads them on every bind.
 */
public class Short_List_Adapter extends BaseAdapter {
    private Activity activity;
    private LayoutInflater inflater = null;
    private RequestQueue requestQueue;

    /**
     * Parallel lists, one entry per row. Each list must have at least as many entries as
     * Property_Projectid_List, because getCount is based on that list alone and getView indexes
     * every list with the same position.
     */
    private ArrayList<String>
            Property_Customername_List, Property_Projectid_List,Property_Areaid_List, Property_Projectname_List,
            Property_Detailsaddress_List, Property_Amount_List, Property_Layoutname_List, Property_Areaname_List,
            Property_Layoutid_List, Property_Areasqrt_List, Property_Image_List, Property_highlited_List,
            Type_List,Mobile_List,Allow_List,Property_Title_List, Property_Postedby_List,Check_Box_List,
            Property_Remove_Id_List;
    /**
     * Widget fields are reassigned on every getView call, so after a bind they refer only to the
     * most recently bound row; click handlers therefore capture position rather than these fields.
     */
    TextView Txt_Amount, Txt_Address_Details, Txt_Layoutname,Txt_Sqrt, Txt_Customer_Name, Txt_Buildup_Area, Txt_Projectname ,Txt_Sent_Inrest,
            Txt_Call,Txt_Pname , Txt_Posted_By, Txt_Property_title;
    Button Btn_Delete_Property;
    private ProgressDialog pDialog;
    ImageView Img_Masterplan, ImgHighlight,Image_Close;
    LinearLayout Linear_Back, Linear_Status1, Linear_Callallow;

    /**
     * Property_Id holds the shortlist entry to remove and P_ID the property to delete; each is
     * written in a click handler immediately before its request starts, so a later click
     * overwrites an earlier value.
     */
    String Property_Id,P_ID;
    int Count = 0;

    /**
     * Recreated on each getView; Delete_Property uses whichever instance was assigned last.
     */
    NetworkUtils networkUtils;

    public Short_List_Adapter(Activity activity,ArrayList<String> Property_Customername_List, ArrayList<String> Property_Projectid_List,
                                   ArrayList<String> Property_Projectname_List, ArrayList<String> Property_Areaid_List,
                                   ArrayList<String> Property_Detailsaddress_List, ArrayList<String> Property_Amount_List,
                                   ArrayList<String> Property_Layoutname_List, ArrayList<String> Property_Areaname_List,
                                   ArrayList<String> Property_Layoutid_List, ArrayList<String> Property_Areasqrt_List,
                                   ArrayList<String> Property_Image_List, ArrayList<String> Property_highlited_List,
                                   ArrayList<String> Type_List,ArrayList<String> Mobile_List,ArrayList<String> Allow_List,
                                   ArrayList<String> Property_Title_List, ArrayList<String> Property_Postedby_List,
                                   ArrayList<String> Check_Box_List, ArrayList<String> Property_Remove_Id_List) {

        this.activity = activity;
        this.Check_Box_List = Check_Box_List;
        this.Property_Customername_List = Property_Customername_List;
        this.Property_Projectid_List = Property_Projectid_List;
        this.Property_Areaid_List = Property_Areaid_List;
        this.Property_Projectname_List= Property_Projectname_List;
        this.Property_Detailsaddress_List = Property_Detailsaddress_List;
        this.Property_Amount_List = Property_Amount_List;
        this.Property_Layoutname_List = Property_Layoutname_List;
        this.Property_Areaname_List = Property_Areaname_List;
        this.Property_Layoutid_List = Property_Layoutid_List;
        this.Property_Areasqrt_List = Property_Areasqrt_List;
        this.Property_Image_List = Property_Image_List;
        this.Property_highlited_List = Property_highlited_List;
        this.Type_List = Type_List;
        this.Mobile_List = Mobile_List;
        this.Allow_List = Allow_List;
        this.Property_Title_List = Property_Title_List;
        this.Property_Postedby_List = Property_Postedby_List;
        this.Property_Remove_Id_List = Property_Remove_Id_List;

        // The inflater is fetched once here and reused for every new row.
        inflater = (LayoutInflater) activity.
                getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }


    /**
     * The row count comes from the project id list only; a shorter parallel list causes an
     * IndexOutOfBoundsException in getView.
     */
    public int getCount() {
        return Property_Projectid_List.size();
    }

    StringBuilder s = new StringBuilder(100);

    /**
     * Returns the boxed position rather than a data object, so callers of getItem get an Integer
     * equal to the row index.
     */
    public Object getItem(int position) {
        return position;
    }

    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View vi = convertView;
        networkUtils = new NetworkUtils();
        // A recycled convertView is reused as is; a new row layout is inflated only when there is
        // nothing to recycle, and every widget is rebound afterwards.
        if(convertView==null)
            vi = inflater.inflate(R.layout.short_list, null);
        Linear_Back = (LinearLayout) vi.findViewById(R.id.Linear_Back);
        Linear_Status1 = (LinearLayout) vi.findViewById(R.id.Linear_Status1);
        Linear_Status1.setVisibility(View.VISIBLE);
        Linear_Callallow = (LinearLayout) vi.findViewById(R.id.Linear_Callallow);
        Txt_Amount = (TextView) vi.findViewById(R.id.Txt_Amount);
        Txt_Address_Details = (TextView) vi.findViewById(R.id.Txt_Address_Details);
        Txt_Layoutname = (TextView) vi.findViewById(R.id.Txt_Layoutname);
        Txt_Sqrt = (TextView) vi.findViewById(R.id.Txt_Sqrt);
        Txt_Customer_Name = (TextView) vi.findViewById(R.id.Txt_Customer_Name);
        Txt_Buildup_Area = (TextView) vi.findViewById(R.id.Txt_Buildup_Area);
        Img_Masterplan = (ImageView) vi.findViewById(R.id.Img_Masterplan);
        ImgHighlight = (ImageView) vi.findViewById(R.id.ImgHighlight);
        Txt_Projectname = (TextView) vi.findViewById(R.id.Txt_Projectname);
        Txt_Call = (TextView) vi.findViewById(R.id.Txt_Call);
        Txt_Sent_Inrest = (TextView) vi.findViewById(R.id.Txt_Sent_Inrest);
        Txt_Pname = (TextView) vi.findViewById(R.id.Txt_Pname);
        Txt_Posted_By = (TextView) vi.findViewById(R.id.Txt_Posted_By);

        Btn_Delete_Property  = (Button) vi.findViewById(R.id.Btn_Delete_Property);
        // A new listener is attached on every bind, replacing the recycled view's old one so the
        // captured position matches the row now shown.
        Btn_Delete_Property.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The property id is stored in the shared field before the task starts because
                // Delete_Property reads P_ID rather than taking an argument.
                P_ID = Property_Projectid_List.get(position);
                System.out.println("######Property_Id====="+Property_Id);
                new Delete_Property().execute();
            }
        });

        // Both branches hide the view, so it stays hidden on every row, including the last.
        if(position == getCount()-1){
            Txt_Sent_Inrest.setVisibility(View.GONE);
        } else {
            Txt_Sent_Inrest.setVisibility(View.GONE);
        }

        // Concatenating with an empty string turns a null list entry into the text "null" instead
        // of passing null to setText.
        Txt_Pname.setText(""+Property_Projectname_List.get(position));
        Txt_Projectname.setText(""+Property_Areaname_List.get(position));
        Txt_Projectname.setVisibility(View.VISIBLE);

        Txt_Property_title = (TextView) vi.findViewById(R.id.Txt_Property_title);
        Txt_Property_title.setVisibility(View.VISIBLE);

        Image_Close = (ImageView) vi.findViewById(R.id.Image_Close);

        Txt_Amount.setText("" + Property_Amount_List.get(position));
        Txt_Address_Details.setText(""+Property_Detailsaddress_List.get(position));
        Txt_Layoutname.setText(""+Property_Layoutname_List.get(position));
        Txt_Sqrt.setText(""+Property_Areasqrt_List.get(position));
        Txt_Sqrt.setVisibility(View.GONE);
        Txt_Customer_Name.setText(""+Property_Customername_List.get(position));
        Txt_Buildup_Area.setText(""+Property_Title_List.get(position));
        // The title line is built from two lists, for example "Owner : Ravi" when the posted-by
        // entry is "Owner" and the customer entry is "Ravi".
        Txt_Property_title.setText( Property_Postedby_List.get(position)+" : "+ Property_Customername_List.get(position));
        Txt_Call.setText(""+Mobile_List.get(position));
        Txt_Posted_By.setText(""+Property_Postedby_List.get(position));

        Txt_Customer_Name.setVisibility(View.GONE);
        // The call section is shown only when the flag is exactly "1"; any other value, including
        // "0" or an empty string, hides it. A null entry throws here.
        if(Allow_List.get(position).equals("1")){
            Linear_Callallow.setVisibility(View.VISIBLE);
        }else {
            Linear_Callallow.setVisibility(View.GONE);
        }

        // Any type other than "Agent" or "Builder" falls through to the Owner colour, including
        // unknown or empty values.
        if(Type_List.get(position).equals("Agent")){
            Linear_Back.setBackgroundResource(R.color.Agent);
        } else if(Type_List.get(position).equals("Builder")){
            Linear_Back.setBackgroundResource(R.color.Builder);
        } else  {
            Linear_Back.setBackgroundResource(R.color.Owner);
        }
        // Glide first loads a thumbnail at half the target size, then the full image, and caches
        // both the source and the resized result on disk.
        Glide.with(activity)
                .load(Property_Image_List.get(position))
                .thumbnail(0.5f)
                .crossFade()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(Img_Masterplan);

        System.out.println("#####Image_Path======"+Property_Image_List.get(position));
        System.out.println("#####Layout_Id======"+Property_Layoutid_List.get(position));

        // Matching is exact and case-sensitive against the four labels shown; any other value
        // clears the drawable, which also removes a badge left over from a recycled row.
        if (Property_highlited_List.get(position).equals("Verified")) {
            ImgHighlight.setImageResource(R.drawable.verifiedll);
        } else if (Property_highlited_List.get(position).equals("Urjunt")){
            ImgHighlight.setImageResource(R.drawable.ur1);
        } else if(Property_highlited_List.get(position).equals("Premium")){
            ImgHighlight.setImageResource(R.drawable.pr1);
        } else if(Property_highlited_List.get(position).equals("Best Deal")){
            ImgHighlight.setImageResource(R.drawable.bd11);
        } else {
            ImgHighlight.setImageDrawable(null);
        }

        // Tapping the row body opens the detail screen and passes the layout id, property id,
        // amount and title taken from the same position.
        vi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity,View_Short_List.class);
                intent.putExtra("Layout_Id",Property_Layoutid_List.get(position));
                intent.putExtra("Property_Id",Property_Projectid_List.get(position));
                intent.putExtra("Property_Amount",Property_Amount_List.get(position));
                intent.putExtra("Property_Title",Property_Title_List.get(position));
                activity.startActivity(intent);
            }
        });

        // The close icon removes the shortlist entry using the remove-id list, which is a separate
        // list from the project id list used for deletion.
        Image_Close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Property_Id = Property_Remove_Id_List.get(position);
                Short_Listed();
            }
        });
        return vi;
    }


    /**
     * Shows a blocking progress dialog, then posts the shortlist entry id; the dialog is dismissed
     * by whichever listener Volley calls.
     */
    private void Short_Listed(){

        pDialog = new ProgressDialog(activity);
        pDialog.setMessage("Please wait...");
        pDialog.setCancelable(false);
        pDialog.show();
        Map<String, String> params = new HashMap<>();
        // The value comes from the Property_Id field set by the close icon handler, so this method
        // must run right after that field is written.
        params.put("w4_ps_id",Property_Id);

        // The queue is created lazily on the first removal and reused for later requests from this
        // adapter.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(activity);
        }
        CustomRequest jsObjRequest = new CustomRequest(Request.Method.POST,
                "http://backend.example/pazhipa/web_services/remove_shortlisted.php?", params,
                createRequestSuccessListener_Short_Listed(), createRequestErrorListener_Short_Listed());
        requestQueue.add(jsObjRequest);
    }

    /**
     * On a network or parse error the failure is only logged and the dialog dismissed; no alert is
     * shown to the user.
     */
    private Response.ErrorListener createRequestErrorListener_Short_Listed() {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                Log.i("##","##"+error.toString());

                // The isShowing check avoids dismissing a dialog that is no longer on screen.
                if (pDialog.isShowing()) {
                    pDialog.dismiss();
                }
            }
        };
    }

    /**
     * Runs on the main thread with the parsed JSON reply; the result is judged only by the text
     * under the "Sucess" key.
     */
    private Response.Listener<JSONObject> createRequestSuccessListener_Short_Listed() {
        return new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if (pDialog.isShowing()) {
                    pDialog.dismiss();
                }
                Log.i("##","##"+response.toString());
                // Starts as null so that a reply without the key falls through to the failure
                // alert instead of throwing.
                String result = null;
                try {
                    result = response.getString("Sucess");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The comparison is against an exact literal; any other text, or null, counts as a
                // failure.
                if("Record sucessfully Updated.".equals(result)){
                    alertMessage("Remove List Successfully...!!!");
                } else {
                    alertMessage1("Failed Please Try Again...!!!");
                }
            }
        };
    }

    /**
     * Success alert used by both the remove and the delete flows.
     */
    void alertMessage(String msg) {
        AlertDialog.Builder myAlertDialog = new AlertDialog.Builder(activity);
        myAlertDialog.setMessage("" + msg);
        myAlertDialog.setPositiveButton("Ok",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface arg0, int arg1) {
                        // Finishing the current activity and then starting Short_List reloads the
                        // list, so the removed or deleted row disappears; this adapter never edits
                        // its own lists.
                        activity.finish();
                        Intent intent = new Intent(activity,Short_List.class);
                        activity.startActivity(intent);
                    }
                });
        myAlertDialog.show();
    }

    /**
     * Failure alert for the remove flow; its Ok button only closes the dialog.
     */
    void alertMessage1(String msg) {
        AlertDialog.Builder myAlertDialog = new AlertDialog.Builder(activity);
        myAlertDialog.setMessage(""+msg);
        myAlertDialog.setPositiveButton("Ok",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface arg0, int arg1) {
                    }
                });
        myAlertDialog.show();
    }

    /**
     * Failure alert for the delete flow; it behaves the same as alertMessage1.
     */
    void alertMessage2(String msg) {
        AlertDialog.Builder myAlertDialog = new AlertDialog.Builder(activity);
        myAlertDialog.setMessage("" + msg);
        myAlertDialog.setPositiveButton("Ok",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface arg0, int arg1) {
                    }
                });
        myAlertDialog.show();
    }

    /**
     * Runs the property delete off the main thread; it takes no arguments and reads P_ID, pDialog
     * and networkUtils from the enclosing adapter.
     */
    public class Delete_Property extends AsyncTask<String, Void, Void> {
        /**
         * success starts as an empty string, so if the request or JSON parsing fails it never
         * matches and the failure alert is shown.
         */
        String success = "", studId = "", status = "";
        JSONObject data, sendData;

        /**
         * Runs on the main thread before the background work and replaces the shared pDialog, so a
         * removal still in progress loses its reference to its own dialog.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(activity);
            pDialog.setMessage("Please wait...");
            pDialog.setCancelable(false);
            pDialog.show();
        }

        @Override
        protected Void doInBackground(String... params) {


            // The property id is sent as the single form pair w4_pp_id.
            List<NameValuePair> nameValuePair = new ArrayList<>();

            try {

                nameValuePair.add(new BasicNameValuePair("w4_pp_id",P_ID));
            } catch (Exception e1) {
                e1.printStackTrace();
            }



            try {
                Log.i("", "##" + nameValuePair.toString());
                // Blocking network call, allowed here because doInBackground runs on a worker
                // thread.
                String strResponce = networkUtils.getNormalResponce("http://backend.example/pazhipa/web_services/delete_propperty_list.php?", nameValuePair);
                Log.i("##", "##" + strResponce);
                data = new JSONObject(strResponce);
                // Only the "status" string is kept; a missing key or non-JSON reply throws and is
                // caught below, leaving success empty.
                success = data.getString("status");

                Log.i("##","###"+success);

            } catch (Exception ef) {
                // Exceptions are printed and swallowed, so onPostExecute still runs and shows the
                // failure alert.
                System.out.println("Error in http connection " + ef.toString());
            }
            return null;
        }

        /**
         * Back on the main thread, the dialog is dismissed before either alert is shown.
         */
        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            if (pDialog.isShowing()) {
                pDialog.dismiss();
            }
            System.out.println("## status:" + status);
            // Success requires the exact text "Delete successfully"; any other status leads to the
            // retry alert.
            if(success.equals("Delete successfully")){
                alertMessage("Property Delete Successfully....!!!!");
            } else {
                alertMessage2("Please try again....!!!!");
            }
        }
    }
}

/*
 * Runs one step of a multi-screen property entry flow. The user enters a project name, picks areas
 * and a construction status, and fixes a point on a map. The form is then posted to a backend, and
 * the step is marked done in a local progress table. onCreate wires the views and fires two Volley
 * requests whose responses fill the status and area lists that the pickers read. The saved
 * position lives in the Latitude and Longitude fields, which map taps and the location-picker
 * result overwrite. Two AsyncTasks save or delete the property over blocking HTTP calls and share
 * the Result field and progress dialog with the UI thread. A third task geocodes the typed address
 * into map markers.
 */
package com.business.pazhipa;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Address;
import android.location.Geocoder;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.business.pazhipa.Adapter.Blood_Adapter;
import com.business.pazhipa.Database.EmployeeData;
import com.business.pazhipa.Database.Main;
import com.business.pazhipa.Database.SQLiteAdapter;
import com.business.pazhipa.config.CustomRequest;
import com.business.pazhipa.config.NetworkUtils;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The activity is its own map callback, so onMapReady runs after getMapAsync in onCreate once the
 * fragment's map is ready.
 */
public class Property_Address extends FragmentActivity implements OnMapReadyCallback{
	

	/**
	 * Used by the status request and both AsyncTasks; each assigns a new instance before showing
	 * it, and the listeners dismiss whichever instance is current.
	 */
	private ProgressDialog pDialog;
	
	TextView Txt_Submit_Next,Txt_Reset;
	SharedPreferences pref;
	String Property_Id,Title_Of_Property;
	SQLiteAdapter dbhelper;
	Blood_Adapter adapter;
	GoogleMap map;
	MarkerOptions markerOptions;
	LatLng latLng;
	/**
	 * Starting marker position that stays in use until a map tap or the picker result replaces it;
	 * these values are sent as w4_lat and w4_lang.
	 */
	double Latitude=19.9975; 
	double Longitude=73.7898;
	GetCurrentLocation currentLoc;
	/**
	 * Result is written on the background thread of whichever task ran last and is read in that
	 * task's onPostExecute. LATITUDE and LOGITUDE hold the raw strings returned by the picker
	 * screen.
	 */
	String Result,Property_Status_Id,LATITUDE= "", LOGITUDE="";
	LinearLayout Linear_Myprofile,Linear_Property_Package,Linear_View_Property,Linear_Property,
	Linear_Property_Lead;
	
    /**
     * Parallel lists: position i of the id, name and flag lists describes one area, and the flags
     * are the strings "true" or "false" rather than booleans.
     */
    ArrayList<String> Area_Name_List = new ArrayList<String>();
    ArrayList<String> Area_Id_List = new ArrayList<String>();
    ArrayList<String> Check_Box_Area_List = new ArrayList<String>();
    
    ArrayList<String> Property_For_List = new ArrayList<String>();

    /**
     * Parallel status name and id lists; the index chosen in the status picker selects from both.
     */
    ArrayList<String> Property_Status_Name_List = new ArrayList<String>();
    ArrayList<String> Property_Status_Id_List = new ArrayList<String>();
    
	EditText Edt_Enter_Address,Edt_Property_Status,Edt_Project_Name,Edt_Select_Area,Edt_Address_Details,
	Edt_Title_Of_Property;
	
	String Emp_Id,Builder_Address,Builder_Details,Property_Details,Layout,Property_Features,Property_Upload_Photo;
	
	NetworkUtils networkUtils;
	RequestQueue requestQueue;
    
	/**
	 * Area_Id is "0" when no area is chosen, otherwise a comma-terminated id list such as "4,9,";
	 * it stays null until the area dialog has been closed once.
	 */
	String Area_Id,Project_Name,Select_Area,Address_Details;
	Button Btn_Find_Address,Btn_Set_Location;
 
	@Override
    protected void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    setContentView(R.layout.activity_property__address);
	    
	    // Connected in onResume and disconnected in onStop; its latitude and longitude strings are
	    // handed to the location picker.
	    currentLoc=new GetCurrentLocation(this);
        ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map)).getMapAsync(this);
        
        
        
        // The Property_Id returned by a successful save is written here.
        pref = getSharedPreferences("MoviePref", 0);

	    dbhelper = new SQLiteAdapter(getApplication());
		dbhelper.openToRead();
		// Each iteration overwrites Emp_Id, so only the last employee row's id is kept; with no
		// rows Emp_Id stays null.
		ArrayList<EmployeeData> userdata = dbhelper.retrieveAllEmployeeData();
		for (int i = 0; i < userdata.size(); i++) {
			
			Emp_Id=userdata.get(i).getEMPID();
			
		}
		dbhelper.close();
	    
	    networkUtils=new NetworkUtils();
	    
	    Txt_Reset=(TextView)findViewById(R.id.Txt_Reset);
	    Btn_Find_Address=(Button)findViewById(R.id.Btn_Find_Address);
	    Edt_Enter_Address=(EditText)findViewById(R.id.Edt_Enter_Address);
	    Edt_Title_Of_Property=(EditText)findViewById(R.id.Edt_Title_Of_Property);
	    
	    Btn_Find_Address.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
		    	
		    	String location = Edt_Enter_Address.getText().toString();
		    	
				// Geocoding only starts for non-empty input.
				if(location!=null && !location.equals("")){
		             new GeocoderTask().execute(location);
		         }
				
			}
			
		});
	    
	    Btn_Set_Location=(Button)findViewById(R.id.Btn_Set_Location);
	    
	    Btn_Set_Location.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
		
				// These strings are passed to the picker screen without parsing.
				String latitude = currentLoc.latitude;
			    String longitude = currentLoc.longitude;
				
				Intent i = new Intent(Property_Address.this, Set_Property_Location.class);
		    	i.putExtra("latitude", latitude);
		    	i.putExtra("longitude", longitude);
		        // Request code 2 is matched in onActivityResult to read the chosen LAT and LONG
		        // back.
		        startActivityForResult(i,2);
				
			}
		});
	    
	    Txt_Submit_Next=(TextView)findViewById(R.id.Txt_Submit_Next);
	    Edt_Property_Status=(EditText)findViewById(R.id.Edt_Property_Status);
	    Edt_Project_Name=(EditText)findViewById(R.id.Edt_Project_Name);
	    Edt_Select_Area=(EditText)findViewById(R.id.Edt_Select_Area);
	    Edt_Address_Details=(EditText)findViewById(R.id.Edt_Address_Details);
	    
	    Linear_Property_Package=(LinearLayout) findViewById(R.id.Linear_Property_Package);
	    Linear_Property_Package.setOnClickListener(new View.OnClickListener() {
		
		public void onClick(View v) {
			
			Intent i = new Intent(Property_Address.this, Property_Package.class);
		    startActivity(i);
		    // Each navigation target finishes this activity, so the form is not kept on the back
		    // stack.
		    finish();
			
		}
	});
	    Linear_Myprofile=(LinearLayout) findViewById(R.id.Linear_Myprofile);
		Linear_Myprofile.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				
				Intent i = new Intent(Property_Address.this, Dashbord_Forth.class);
		        startActivity(i);
		        finish();
				
			}
		});
		Linear_View_Property=(LinearLayout) findViewById(R.id.Linear_View_Property);
		   Linear_View_Property.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				
				Intent i = new Intent(Property_Address.this, View_Property.class);
		        startActivity(i);
		        finish();
				
			}
		});
		   Linear_Property=(LinearLayout) findViewById(R.id.Linear_Property);
			Linear_Property.setOnClickListener(new View.OnClickListener() {
				
				public void onClick(View v) {
					
					dbhelper.openToRead();
					int user = dbhelper.Get_Total_Main();
					dbhelper.close();
					// With an empty Main table, a row of six "0" progress flags is inserted and
					// this screen restarts as the first step.
					if(user==0){
						dbhelper.openToRead();
						dbhelper.insertMain("0", "0", "0", "0", "0", "0");
						dbhelper.close();
						
						Intent i = new Intent(Property_Address.this, Property_Address.class);
		               startActivity(i);
		               finish();
						
					}else{
						dbhelper.openToRead();
						ArrayList<Main> userdata = dbhelper
								.retrieveAllMain();
						// If several Main rows exist, only the last row's flags survive the loop.
						for (int i = 0; i < userdata.size(); i++) {

							 Layout=userdata.get(i).getLayout();
							 
							 Builder_Details=userdata.get(i).getBuilder_Details();
							 Builder_Address=userdata.get(i).getBuilder_Address();
							
							 Property_Details=userdata.get(i).getProperty_Details();
							 Property_Features=userdata.get(i).getProperty_Features();
							 Property_Upload_Photo=userdata.get(i).getProperty_Upload_Photo();
							 
							 

						}
						dbhelper.close();
						
						// Continue the property wizard at the first step not yet completed
						if(Builder_Details.equals("0")&&Builder_Address.equals("0")&&Property_Details.equals("0")&&Layout.equals("0")
								&&Property_Features.equals("0")&&Property_Upload_Photo.equals("0")){
							
							// Example: all flags "0" reopens this screen, and only the address
							// flag "1" opens New_Property. Setting details, property details,
							// layout and features in turn opens each later step. A combination
							// that matches no branch, such as all six flags "1", starts nothing,
							// and the screen stays.
							Intent i = new Intent(Property_Address.this, Property_Address.class);
							startActivity(i);
							finish();
							
						}else if(Builder_Address.equals("1")&&Builder_Details.equals("0")&&Property_Details.equals("0")&&Layout.equals("0")
								&&Property_Features.equals("0")&&Property_Upload_Photo.equals("0")){
							
							Intent i = new Intent(Property_Address.this, New_Property.class);
							startActivity(i);
							finish();
						}else if(Builder_Details.equals("1")&&Builder_Address.equals("1")&&Property_Details.equals("0")&&Layout.equals("0")
								&&Property_Features.equals("0")&&Property_Upload_Photo.equals("0")){
							
							Intent i = new Intent(Property_Address.this, Property_Details.class);
							startActivity(i);
							finish();
							
						}else if(Builder_Details.equals("1")&&Builder_Address.equals("1")&&Property_Details.equals("1")&&Layout.equals("0")
								&&Property_Features.equals("0")&&Property_Upload_Photo.equals("0")){
							
							Intent i = new Intent(Property_Address.this, Layout.class);
							startActivity(i);
							finish();
							
						}else if(Builder_Details.equals("1")&&Builder_Address.equals("1")&&Property_Details.equals("1")&&Layout.equals("1")
								&&Property_Features.equals("0")&&Property_Upload_Photo.equals("0")){
							
							Intent i = new Intent(Property_Address.this, Property_Features.class);
							startActivity(i);
							finish();
							
						}else if(Builder_Details.equals("1")&&Builder_Address.equals("1")&&Property_Details.equals("1")&&Layout.equals("1")
								&&Property_Features.equals("1")&&Property_Upload_Photo.equals("0")){
							
							Intent i = new Intent(Property_Address.this, Property_Upload_Photo.class);
							startActivity(i);
							finish();
							
						}
						
					}
					
				}
			});
		   
		   Linear_Property_Lead=(LinearLayout) findViewById(R.id.Linear_Property_Lead);
		   Linear_Property_Lead.setOnClickListener(new View.OnClickListener() {
				
				public void onClick(View v) {
					
					Intent i = new Intent(Property_Address.this, Property_Lead.class);
			        startActivity(i);
			        finish();
					
				}
			});
		   
		   Property_For_List.add("Sell");
		   Property_For_List.add("Rent");
		   Property_For_List.add("Buy");
		   
		   Edt_Select_Area.setOnClickListener(new View.OnClickListener() {

				public void onClick(View view) {

					// The dialog shows the area lists filled by makeJsonGETArea1; until that
					// response arrives, the lists are empty.
					final Dialog dialog = new Dialog(Property_Address.this);
					dialog.setContentView(R.layout.blood_checkbo_list);
					dialog.setTitle("Select Zodiac Sign");
					
					CheckBox checkBox_selectall=(CheckBox)dialog.findViewById(R.id.checkBox_selectall);
				
					ListView listView = (ListView) dialog
							.findViewById(R.id.bloodlist);
					listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);

					Button positive = (Button) dialog
							.findViewById(R.id.positive);
					Button negative = (Button) dialog
							.findViewById(R.id.negative);
					
					// The positive button reads Check_Box_Area_List afterwards, so the selection
					// is taken from that list, not from the ListView's own checked state.
					adapter = new Blood_Adapter(Property_Address.this,
							Area_Id_List, Area_Name_List,Check_Box_Area_List);

					listView.setAdapter(adapter);

					dialog.show();
					
					checkBox_selectall.setOnClickListener(new View.OnClickListener() {
						
						public void onClick(View view) {
							
						// Rebuilds the flags with one entry per area, all "true" or all "false" to
						// match the select-all box. A new adapter is then set so the rows redraw
						// with them.
						Check_Box_Area_List.clear();	
						
						for(int i=0;i<Area_Name_List.size();i++){	
						if(checkBox_selectall.isChecked()){
							Check_Box_Area_List.add("true");
						}else{
							Check_Box_Area_List.add("false");
						}
						}
						adapter = new Blood_Adapter(Property_Address.this,
								Area_Id_List, Area_Name_List,Check_Box_Area_List);
                         listView.setAdapter(adapter);						
							
						}
					});

					positive.setOnClickListener(new View.OnClickListener() {

						public void onClick(View v) {
							
							// Refills the field with each checked area name and builds the id
							// string. Example: flags [true,false,true] with ids [4,7,9] give
							// Area_Id "4,9,". If no flag is "true", flag stays "0" and Area_Id
							// becomes "0".
							Edt_Select_Area.setText("");
							
							String flag="0";
							StringBuffer sb=new StringBuffer("");
							// Indexes the id and name lists by flag position, so the flags list
							// must be no longer than either of them.
							int len = Check_Box_Area_List.size();
							for (int i = 0; i < len; i++) 
							{
							        if (Check_Box_Area_List.get(i).equals("true")){
							           sb.append(Area_Id_List.get(i)+",");
							           Edt_Select_Area.append(Area_Name_List.get(i)+",");
							           flag="1";
							        }
							}
							
							if(flag.equals("0")){
								
								Area_Id="0";
								
								
							}else{
								Area_Id=sb.toString();
								
							}
							
							dialog.dismiss();

							

						}
					});

					negative.setOnClickListener(new View.OnClickListener() {

						public void onClick(View v) {

							// Cancel empties the field and resets Area_Id to "0"; the flags list
							// keeps its values for the next time the dialog opens.
							Edt_Select_Area.setText("");
							
							Area_Id="0";

							dialog.dismiss();

						}
					});
				}
			});
		   
		   Edt_Property_Status.setOnClickListener(new View.OnClickListener() {
				
				public void onClick(View view) {
					
					// Built on each tap from the current status names, so it shows whatever the
					// status request has loaded so far.
					final ArrayAdapter<String> adapter = new ArrayAdapter<String>(
					        Property_Address.this, R.layout.dorpdowntext,Property_Status_Name_List);
					new AlertDialog.Builder(Property_Address.this)
					 
					        .setTitle("Select Property Status")
					 
					        .setAdapter(adapter, new DialogInterface.OnClickListener() {
					 
					            public void onClick(DialogInterface dialog, int which) {
					                
					        	// The index which reads both parallel lists, so they must stay the
					        	// same length.
					        	Edt_Property_Status.setText(Property_Status_Name_List.get(which));        
					        	Property_Status_Id=Property_Status_Id_List.get(which);
					        	
					        							            		
					              dialog.dismiss();
					            }
					 
					        }).create().show();
			}
		});
		   
		   // Both requests share one queue and run independently. Only the first shows the
		   // blocking progress dialog, and only its listeners dismiss it.
		   makeJsonGETArea();
		   makeJsonGETArea1();
		   
          Txt_Submit_Next.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				
				System.out.println("#####faffaaff123====="+Latitude);
				System.out.println("#####faffaaff123====="+Longitude);
				
				Project_Name=Edt_Project_Name.getText().toString();
				Select_Area=Edt_Select_Area.getText().toString();
				Address_Details=Edt_Address_Details.getText().toString();
				Title_Of_Property=Edt_Title_Of_Property.getText().toString();
				
				// Nested checks require the project name, area text and address details in that
				// order; the title and status are not checked before saving.
				if(!Project_Name.equals("")){
					
					if(!Select_Area.equals("")){
						
						if(!Address_Details.equals("")){
							
							// The save sends Latitude and Longitude as they stand at execute time:
							// the defaults, the last map tap or the picker result, whichever was
							// set last.
							new Property_Address_Details().execute();
							
						}else{
							
							Toast.makeText(Property_Address.this, "This is my Toast message!",
								     Toast.LENGTH_LONG).show();
						}
						
						
					}else{
						
						Toast.makeText(Property_Address.this, "This is my Toast message!",
							     Toast.LENGTH_LONG).show();
					}
					
					
				}else{
					
				  Toast.makeText(Property_Address.this, "This is my Toast message!",
					     Toast.LENGTH_LONG).show();
				}
				
				
				
				
				
			}
		});
          
          Txt_Reset.setOnClickListener(new View.OnClickListener() {
      		
      		public void onClick(View v) {
      			
      			// Sends the Property_Id set by the last successful save in this activity instance.
      			new Reset_Property().execute();
      			
      		}
      	});

	    
	}
	
	/**
	 * Only when Ok is pressed does this set the builder-address flag to "1" in the local table and
	 * open New_Property; the progress routing above then treats the address step as done.
	 */
	void alertMessage(String msg) {

		AlertDialog.Builder myAlertDialog = new AlertDialog.Builder(
				Property_Address.this);
		myAlertDialog.setMessage("" + msg);
		myAlertDialog.setPositiveButton("Ok",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface arg0, int arg1) {
						
						
						dbhelper.openToRead();
						dbhelper.update_builder_address("1");
				        dbhelper.close();
						
						Intent i = new Intent(Property_Address.this, New_Property.class);
		                startActivity(i);
		                finish();
				        
						
					}
				});

		myAlertDialog.show();

	}

	/**
	 * Informational dialog whose Ok button only closes it.
	 */
	void alertMessage1(String msg) {

		AlertDialog.Builder myAlertDialog = new AlertDialog.Builder(
				Property_Address.this);
		myAlertDialog.setMessage("" + msg);
		myAlertDialog.setPositiveButton("Ok",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface arg0, int arg1) {
						
					}
				});

		myAlertDialog.show();

	}
	
	/**
	 * Yes starts the same save task as the submit button; No only closes the dialog.
	 */
	void alertMessage3(String msg) {

		System.out.println("#####faffaaff====="+Latitude);
		System.out.println("#####faffaaff====="+Longitude);
		AlertDialog.Builder myAlertDialog = new AlertDialog.Builder(
				Property_Address.this);
		myAlertDialog.setMessage("" + msg);
		myAlertDialog.setPositiveButton("Yes",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface arg0, int arg1) {
						
						new Property_Address_Details().execute();
						System.out.println("#####faffaaff====="+Latitude);
						System.out.println("#####faffaaff====="+Longitude);

					}
				});
		
		myAlertDialog.setNegativeButton("No",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface arg0, int arg1) {
						
					}
				});

		myAlertDialog.show();

	}
	
	private void makeJsonGETArea() {
		
	    	pDialog = new ProgressDialog(this);
	        pDialog.setMessage("Please wait...");
	        pDialog.setCancelable(false);
	        pDialog.show();
	
	        // The status lists are replaced with new empty instances before the request, so a
	        // picker opened while loading shows an empty list.
	        Property_Status_Name_List = new ArrayList<String>();
	        Property_Status_Id_List = new ArrayList<String>();
		
	        Property_Status_Name_List.clear();
	        Property_Status_Id_List.clear();

				// The POST carries an empty parameter map.
				Map<String, String> params = new HashMap<String, String>();
				
				if (requestQueue == null) requestQueue = Volley
				.newRequestQueue(this);

				CustomRequest jsObjRequest = new CustomRequest(
						Request.Method.POST,
						"http://backend.example/web_services/pro_construction_status_list.php",
						params, createRequestSuccessListenerArea(),
						createRequestErrorListenerArea());
				
				// Adding request to request queue
				requestQueue.add(jsObjRequest);

			}

			private Response.ErrorListener createRequestErrorListenerArea() {
				return new Response.ErrorListener() {

					public void onErrorResponse(VolleyError error) {
						
						// The dialog is not cancelable, so both the error and success paths
						// dismiss it to free the screen.
						if (pDialog.isShowing()) {
							pDialog.dismiss();
						}
						
						Log.i("##", "##" + error.toString());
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
										
			            String id,name;
						
						try {
			                
							
							// Expects a "product" array of objects, each with
							// construction_status_id and construction_status_name. A missing key
							// throws into the catch, and items parsed before it stay in the lists.
							JSONArray data1 = response.getJSONArray("product");
							System.out.print("##Product==" + data1);

							for (int i = 0; i < data1.length(); i++) {
								
								

									JSONObject jobj = data1.getJSONObject(i);

									 id=jobj.getString("construction_status_id");
									 name=jobj.getString("construction_status_name");
									
			                        Property_Status_Name_List.add(name);
			                        Property_Status_Id_List.add(id);

								}

							

						} catch (Exception e) {

							System.out.println("Error in http connection "
									+ e.toString());
							Toast.makeText(Property_Address.this, "Unable to load property status list", Toast.LENGTH_LONG).show();
						}

					}
				};
	}
	
	/**
	 * Stores the map so that taps and the geocoder task can draw on it.
	 */
	public void onMapReady(GoogleMap googleMap) {

        map = googleMap;
        setUpMap();
        
	}

	private void setUpMap() {
		
		System.out.println("#####Latitude====  11111");
		
		 // Places a marker at the current Latitude and Longitude and zooms to level 16.
		 map.addMarker(new MarkerOptions().position(new LatLng(Latitude, Longitude)).title("Marker"));
	     LatLng name = new LatLng(Latitude,Longitude);
		
		   
		   map.animateCamera(CameraUpdateFactory.newLatLngZoom(name, 16));
		   map.setMapType(GoogleMap.MAP_TYPE_TERRAIN);
		  
	       
	       map.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
	    	   
	    	    public void onMapClick(LatLng point) {
	    	    	
	    	    	// A tap replaces every marker with one at the tapped point and updates the
	    	    	// coordinates the save will send. The second title call overrides the first,
	    	    	// so the marker shows "lat,lng".
	    	    	map.clear();
	    	    	
	    	    		MarkerOptions markerOptions = new MarkerOptions();
		                markerOptions.position(point);
		                markerOptions.title("Marker");
		                markerOptions.title(point.latitude + "," + point.longitude);
		     		   
		     		   System.out.println("#####LATITUDE======"+point.latitude);
		     		   System.out.println("#####LATITUDE======"+point.longitude);
		     		   
		     		   Latitude=point.latitude;
			     	   Longitude=point.longitude;
		     		  
		     		   map.addMarker(markerOptions);
		     		  
	                }
	    	    
	    
	          });
		   
		   
		   
		   map.setOnMapLongClickListener(new GoogleMap.OnMapLongClickListener() {
	    	   
	    	    public void onMapLongClick(LatLng point) {
	    	    	
	    	    	// A long press clears the markers but leaves Latitude and Longitude unchanged,
	    	    	// so a later save still sends the last chosen point.
	    	    	map.clear(); 
                }
	          });

	}
	@Override
	protected void onResume() {
		super.onResume();
		// Paired with the disconnect in onStop, so the location client runs only between resume
		// and stop.
		currentLoc.connectGoogleApi();
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		currentLoc.disConnectGoogleApi();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stopping the queue means no further queued requests are dispatched once the activity is
		// destroyed.
		if (requestQueue != null) requestQueue.stop();
	}
	
	@Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) 
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Reads only request code 2 with data and does not check the result code. The strings
        // become the saved coordinates, but the map marker is not moved.
        if (requestCode == 2 && data != null) 
        {
        	LATITUDE = data.getStringExtra("LAT");
	    	LOGITUDE = data.getStringExtra("LONG");
	    	
	    	Latitude=Double.parseDouble(LATITUDE);
	    	Longitude=Double.parseDouble(LOGITUDE);
	    	
	    	System.out.println("######Latitude====="+Latitude);
	    	System.out.println("######Latitude====="+Longitude);
        }
    }
	private void makeJsonGETArea1() {
		
		
        // New empty instances replace the area lists on each call; the response handler then adds
        // one "false" flag per area.
        Area_Id_List = new ArrayList<String>();
        Area_Name_List = new ArrayList<String>();
        Check_Box_Area_List = new ArrayList<String>();
	
        Area_Id_List.clear();
        Area_Name_List.clear();
        Check_Box_Area_List.clear();

			Map<String, String> params = new HashMap<String, String>();
			
			if (requestQueue == null) requestQueue = Volley
			.newRequestQueue(this);

			CustomRequest jsObjRequest = new CustomRequest(
					Request.Method.POST,
					"http://backend.example/web_services/area_list_v3.php",
					params, createRequestSuccessListenerArea1(),
					createRequestErrorListenerArea1());
			
			// Adding request to request queue
			requestQueue.add(jsObjRequest);

		}

		private Response.ErrorListener createRequestErrorListenerArea1() {
			return new Response.ErrorListener() {

				// On failure this only logs, leaving the area lists empty, so the area dialog
				// shows no rows.
				public void onErrorResponse(VolleyError error) {
					
					
					Log.i("##", "##" + error.toString());
				}
			};
		}

		private Response.Listener<JSONObject> createRequestSuccessListenerArea1() {
			return new Response.Listener<JSONObject>() {

				@Override
				public void onResponse(JSONObject response) {

								
		            String id,name;
					
					try {
		                
						
						// Reads the "state" array; each area appends one id, one name and one
						// "false" flag, so the three lists grow in step.
						JSONArray data1 = response.getJSONArray("state");
						System.out.print("##Product==" + data1);

						for (int i = 0; i < data1.length(); i++) {
							
							

								JSONObject jobj = data1.getJSONObject(i);

								 id=jobj.getString("al_id");
								 name=jobj.getString("area_name");
								
		                        Area_Id_List.add(id);
		                        Area_Name_List.add(name);
		                        Check_Box_Area_List.add("false");
		                        

							}

						

					} catch (Exception e) {

						System.out.println("Error in http connection "
								+ e.toString());
						Toast.makeText(Property_Address.this, "Unable to load area list", Toast.LENGTH_LONG).show();
					}

				}
			};
}
/**
 * Posts the form to the save endpoint on a background thread, then shows the outcome dialog on the
 * UI thread.
 */
private class Property_Address_Details extends AsyncTask<Void, Void, Void> {

    JSONObject data;

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		pDialog = ProgressDialog.show(Property_Address.this, "", "Please Wait",
				true, false);

	}

	@Override
	protected Void doInBackground(Void... params) {

		List<NameValuePair> nameValuePair = new ArrayList<NameValuePair>();

		try {

			// Result is reset first, so a failed request leaves it null and the task takes the
			// not-saved branch.
			Result = null;
			nameValuePair.add(new BasicNameValuePair("w4_pp_name",Project_Name));
			nameValuePair.add(new BasicNameValuePair("w4_pp_area_id",Area_Id));
			nameValuePair.add(new BasicNameValuePair("w4_pp_add",Address_Details));
			nameValuePair.add(new BasicNameValuePair("w4_pp_title",Title_Of_Property));
			nameValuePair.add(new BasicNameValuePair("au_id",Emp_Id));
			// The coordinates go out as Double.toString text.
			nameValuePair.add(new BasicNameValuePair("w4_lat",String.valueOf(Latitude)));
			nameValuePair.add(new BasicNameValuePair("w4_lang",String.valueOf(Longitude)));
			System.out.println("#####faffaaff444====="+LATITUDE);
			System.out.println("#####faffaaff444====="+LOGITUDE);
			nameValuePair.add(new BasicNameValuePair("w4_pp_construction_status",Property_Status_Id));
			

		} catch (Exception e1) {
			e1.printStackTrace();
		}

		try {

			Log.i("", "##" + nameValuePair.toString());

			String strResponse = networkUtils
					.getNormalResponce(
							"http://backend.example/web_services/pro_new_save.php?",
							nameValuePair);
			Log.i("##", "##" + strResponse);
			data = new JSONObject(strResponse);

			// Any network, parse or missing-key exception is caught and only printed. Because
			// property_id is read after success, a missing property_id leaves Result set and
			// Property_Id at its previous value.
			Result = data.getString("success");
			Property_Id=data.getString("property_id");
			System.out.println("####ResultExpences==" + Result);

		}

		catch (Exception e) {

			System.out.println("Error in http connection " + e.toString());
		}

		return null;

	}

	@Override
	protected void onPostExecute(Void unused) {

		super.onPostExecute(unused);
		pDialog.dismiss();

		

		// Only the exact text "Property Save" counts as success; calling equals on the literal
		// sends a null Result to the failure branch.
		if ("Property Save".equals(Result)) {
			
			alertMessage("Your Property Information Saved Sucessfully..!!!");
			
			// commit writes the returned id to preferences synchronously.
			SharedPreferences.Editor edit = pref.edit();
			edit.putString("Property_Id", Property_Id);
			edit.commit();
			
        }else{
			
			alertMessage1("Property Address Not Saved....!!!");
			
		} 

	}

}

/**
 * Deletes the saved property remotely. On success it clears the form and the local progress row,
 * then restarts this screen.
 */
private class Reset_Property extends AsyncTask<Void, Void, Void> {

    JSONObject data;

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		pDialog = ProgressDialog.show(Property_Address.this, "", "Please Wait",
				true, false);

	}

	@Override
	protected Void doInBackground(Void... params) {

		List<NameValuePair> nameValuePair = new ArrayList<NameValuePair>();

		try {

			nameValuePair.add(new BasicNameValuePair("w4_pp_id",Property_Id));
			

		} catch (Exception e1) {
			e1.printStackTrace();
		}

		try {

			Log.i("", "##" + nameValuePair.toString());

			String strResponse = networkUtils
					.getNormalResponce(
							"http://backend.example/web_services/delete_propperty_list.php?",
							nameValuePair);
			Log.i("##", "##" + strResponse);
			data = new JSONObject(strResponse);

			// Reads the "status" key rather than "success"; only the exact text checked in
			// onPostExecute counts as a deletion.
			Result = data.getString("status");
			
			System.out.println("####ResultExpences==" + Result);

		}

		catch (Exception e) {

			System.out.println("Error in http connection " + e.toString());
		}

		return null;

	}

	@Override
	protected void onPostExecute(Void unused) {

		super.onPostExecute(unused);
		pDialog.dismiss();

		

		if ("Delete successfully".equals(Result)) {
			
			Edt_Project_Name.setText("");
			Edt_Select_Area.setText("");
			Edt_Property_Status.setText("");
			Edt_Title_Of_Property.setText("");
			Edt_Address_Details.setText("");
			
    	    dbhelper.openToRead();
			// With the Main row gone, the next progress check sees zero rows and inserts fresh "0"
			// flags.
			dbhelper.deleteMain();
			dbhelper.close();
			
			Intent i = new Intent(Property_Address.this, Property_Address.class);
            startActivity(i);
            finish();

        }else{
			
			alertMessage1("Property Address Not Saved....!!!");
			
		} 

	}

}

/**
 * Geocodes the typed text into at most three Address matches off the UI thread, then draws a
 * marker for each match.
 */
private class GeocoderTask extends AsyncTask<String, Void, List<Address>>{
	 
    @Override
    protected List<Address> doInBackground(String... locationName) {
    	
        // Creating an instance of Geocoder class
    	
        Geocoder geocoder = new Geocoder(getBaseContext());
        // Stays null if getFromLocationName throws IOException, which onPostExecute handles the
        // same as no match.
        List<Address> addresses = null;
 
        try {
            // Getting a maximum of 3 Address that matches the input text
            addresses = geocoder.getFromLocationName(locationName[0], 3);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return addresses;
    }
 
    @Override
    protected void onPostExecute(List<Address> addresses) {
       
 
        // A null or empty result shows a toast and leaves the existing markers in place.
        if(addresses==null || addresses.size()==0){
            Toast.makeText(getBaseContext(), "No Location found", Toast.LENGTH_SHORT).show();
            return;
        }
 
        // Clears all the existing markers on the map
        map.clear();
 
        // Adding Markers on Google Map for each matching address
        for(int i=0;i<addresses.size();i++){
 
            Address address = addresses.get(i);
 
            // Creating an instance of LatLng, to display in Google Map
            latLng = new LatLng(address.getLatitude(), address.getLongitude());
 
            // The title is the first address line and the country name; the line part is empty
            // when getMaxAddressLineIndex is -1.
            String addressText = String.format("%s, %s",
                    address.getMaxAddressLineIndex() >= 0 ? address.getAddressLine(0) : "",
                    address.getCountryName());
 
            markerOptions = new MarkerOptions();
            markerOptions.position(latLng);
            markerOptions.title(addressText);
 
            // Geocoded markers do not change Latitude or Longitude; only a map tap or the picker
            // result changes what is saved.
            map.addMarker(markerOptions);
 
            map.setMapType(GoogleMap.MAP_TYPE_TERRAIN);
           
            // Locate the first location
            if(i==0)
                
            	map.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16));
           
        }
    }
}
}

/*
 * Keeps the app's local SQLite store: a nested SQLiteOpenHelper creates nine text-column tables on
 * first open, and the outer adapter wraps insert, read-all, count, bulk delete and update calls
 * for each table. Callers must first call openToRead or openToWrite, because every other method
 * uses the sqLiteDatabase field those set, and should call close afterwards, which goes through
 * the helper's close override. Read methods run select *, walk the cursor and copy columns by
 * position into model objects, so the column order in onCreate and the getString indexes must stay
 * in step. Each result list is a field that is cleared and refilled on every read.
 */
package com.business.pazhipa.Database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;

public class SQLiteAdapter {

    /**
     * File name handed to SQLiteOpenHelper, space included; changing it makes the helper open a
     * different, empty file rather than the existing data.
     */
    public static final String MYDATABASE_NAME = "Employee DATA";
    public static final String MYDATABASE_TABLE = "MY_TABLE";
    public static final String KEY_CONTENT = "Content";
    /**
     * Reused result buffers: each retrieve method clears its own list and returns this same
     * instance, so a list kept from an earlier call is emptied and refilled by the next one.
     * EmployeeDatalist is shared by retrieveAllEmployeeData and retrieveAllData, so each of those
     * replaces the other's result.
     */
    private final ArrayList<EmployeeData> EmployeeDatalist = new ArrayList<>();
    private final ArrayList<Sell> Sell_List = new ArrayList<>();
    private final ArrayList<Property_For> Property_For_List = new ArrayList<>();
    private final ArrayList<Cart> Cartlist = new ArrayList<>();
    private final ArrayList<BlogData> BlogDataList = new ArrayList<>();
    private final ArrayList<FreetipsData> FreetipsDataList = new ArrayList<>();
    private final ArrayList<ChannelVideo> ChannelVideoList = new ArrayList<>();
    private final ArrayList<Property_Type> Property_Type_List = new ArrayList<>();
    private final ArrayList<Main> Mainlist = new ArrayList<>();
    /**
     * Null until openToRead or openToWrite runs; the query methods dereference it without a check,
     * so calling them first throws a NullPointerException.
     */
    private SQLiteHelper sqLiteHelper;
    private SQLiteDatabase sqLiteDatabase;
    private Context context;
    /**
     * Passed to SQLiteOpenHelper: onCreate runs only when the file does not exist yet, and
     * onUpgrade runs only when this number is higher than the version stored in the file.
     */
    public static final int MYDATABASE_VERSION = 1;

    /**
     * Only stores the context; no database is opened until openToRead or openToWrite is called.
     */
    public SQLiteAdapter(Context c) {
        context = c;
    }

    /**
     * Builds a fresh helper on each call and asks it for a readable handle, returning this so
     * calls can be chained, as in new SQLiteAdapter(ctx).openToRead(). The first open of the file
     * triggers onCreate.
     */
    public SQLiteAdapter openToRead() throws SQLException {
        sqLiteHelper = new SQLiteHelper(context, MYDATABASE_NAME, null,
                MYDATABASE_VERSION);
        sqLiteDatabase = sqLiteHelper.getReadableDatabase();
        return this;
    }


    /**
     * Same as openToRead but requests a writable handle, which is needed before any insert, update
     * or delete.
     */
    public SQLiteAdapter openToWrite() throws SQLException {
        sqLiteHelper = new SQLiteHelper(context, MYDATABASE_NAME, null,
                MYDATABASE_VERSION);
        sqLiteDatabase = sqLiteHelper.getWritableDatabase();
        return this;

    }

    /**
     * Delegates to SQLiteHelper.close, which closes the stored database and then the helper.
     * Calling it before any open throws a NullPointerException, because sqLiteHelper is still
     * null.
     */
    public void close() {
        sqLiteHelper.close();

    }

    /**
     * Maps the 25 arguments one-to-one onto EmployeeData columns and returns the new rowid, or -1
     * if the insert fails. Nothing checks uniqueness, so inserting the same EMPID twice leaves two
     * rows, and retrieveAllData then returns both.
     */
    public long insertEmployeeData(String EMPID, String NAME, String EMAIL, String MOBILE, String LOCATION,
                                   String USERNAME, String PASSWORD, String DESIGNATION, String WHATAPPNO,String ADHARNO,String PANCARDNO,
                                   String ARIAREDIUS,String BANKNAME,String ACCOUNTNO,String IFSCCODE,String BUSINESSNAME,String BUSINESSWEBSITE,String BUSINESSLOCATION,String BUSINESSMOBILE,
                                   String BUSINESSEMAIL,String SERVICEPROVIDED,String SERVICESNAME,String TEAMMEMBERSIZE,String OFFICETYPE,String BUILDER_TYPE) {

        ContentValues contentValues = new ContentValues();
        contentValues.put("EMPID", EMPID);
        contentValues.put("NAME", NAME);
        contentValues.put("EMAIL", EMAIL);
        contentValues.put("MOBILE", MOBILE);
        contentValues.put("LOCATION", LOCATION);
        contentValues.put("USERNAME", USERNAME);
        contentValues.put("PASSWORD", PASSWORD);
        contentValues.put("DESIGNATION", DESIGNATION);
        contentValues.put("WHATAPPNO", WHATAPPNO);
        contentValues.put("ADHARNO", ADHARNO);
        contentValues.put("PANCARDNO", PANCARDNO);
        contentValues.put("ARIAREDIUS", ARIAREDIUS);
        contentValues.put("BANKNAME", BANKNAME);
        contentValues.put("ACCOUNTNO", ACCOUNTNO);
        contentValues.put("IFSCCODE", IFSCCODE);
        contentValues.put("BUSINESSNAME", BUSINESSNAME);
        contentValues.put("BUSINESSWEBSITE", BUSINESSWEBSITE);
        contentValues.put("BUSINESSLOCATION", BUSINESSLOCATION);
        contentValues.put("BUSINESSMOBILE", BUSINESSMOBILE);
        contentValues.put("BUSINESSEMAIL", BUSINESSEMAIL);
        contentValues.put("SERVICEPROVIDED", SERVICEPROVIDED);
        contentValues.put("SERVICESNAME", SERVICESNAME);
        contentValues.put("TEAMMEMBERSIZE", TEAMMEMBERSIZE);
        contentValues.put("OFFICETYPE", OFFICETYPE);
        contentValues.put("BUILDER_TYPE", BUILDER_TYPE);

        return sqLiteDatabase.insert("EmployeeData", null, contentValues);

    }

    /**
     * Stores one Sell row and returns its rowid or -1. The table has no key, so repeated calls
     * simply add rows.
     */
    public long insertSell(String Agent, String Builder, String Owner) {

        ContentValues contentValues = new ContentValues();
        contentValues.put("Agent", Agent);
        contentValues.put("Builder", Builder);
        contentValues.put("Owner", Owner);

        return sqLiteDatabase.insert("Sell", null, contentValues);

    }

    /**
     * Id is plain text supplied by the caller, not a generated key, so duplicate Ids are accepted.
     */
    public long insertProperty_For(String Id, String Name) {

        ContentValues contentValues = new ContentValues();
        contentValues.put("Id", Id);
        contentValues.put("Name", Name);

        return sqLiteDatabase.insert("Property_For", null, contentValues);

    }


    /**
     * Adds one row to Main. The update_* methods for Main have no WHERE clause, so once several
     * rows exist, each update gives all of them the same value.
     */
    public long insertMain(String Builder_Details, String Builder_Address, String Property_Details, String Layout,
                           String Property_Features, String Property_Upload_Photo) {

        ContentValues contentValues = new ContentValues();
        contentValues.put("Builder_Details", Builder_Details);
        contentValues.put("Builder_Address", Builder_Address);
        contentValues.put("Property_Details", Property_Details);
        contentValues.put("Layout", Layout);
        contentValues.put("Property_Features", Property_Features);
        contentValues.put("Property_Upload_Photo", Property_Upload_Photo);



        return sqLiteDatabase.insert("Main", null, contentValues);

    }


    /**
     * Writes to the table PropertyType (no underscore), which is also what
     * retrieveAllProperty_Type and Get_Total_Property_Type read.
     */
    public long insertProperty_Type(String Property_Type,String Builtup_Area,String Carpet_Area) {



        ContentValues contentValues = new ContentValues();
        contentValues.put("Property_Type", Property_Type);
        contentValues.put("Builtup_Area", Builtup_Area);
        contentValues.put("Carpet_Area", Carpet_Area);

        return sqLiteDatabase.insert("PropertyType", null, contentValues);

    }

    /**
     * Maps each PropertyType row by position: index 0 is Property_Type, 1 is Builtup_Area and 2 is
     * Carpet_Area, following the column order in onCreate.
     */
    public ArrayList<Property_Type> retrieveAllProperty_Type() {


        Property_Type_List.clear();
        Cursor cursor = sqLiteDatabase.rawQuery("select * from PropertyType;", null);

        try {
            // moveToFirst returns false on an empty table, so the loop is skipped and an empty
            // list is returned.
            if (cursor.moveToFirst()) {

                do {

                    Property_Type contact = new Property_Type();
                    contact.setProperty_Type(cursor.getString(0));
                    contact.setBuiltup_Area(cursor.getString(1));
                    contact.setCarpet_Area(cursor.getString(2));

                    Property_Type_List.add(contact);

                } while ((cursor.moveToNext()));
            }
            cursor.close();
        } catch (Exception e) {
            Log.e("all_contact", "" + e);
        } finally {
            // Runs after the logged exception as well, so the cursor is released on both paths.
            cursor.close();
        }
        return Property_Type_List;
    }

    /**
     * Reads all six Main columns in create order, from Builder_Details at index 0 to
     * Property_Upload_Photo at index 5.
     */
    public ArrayList<Main> retrieveAllMain() {

        Mainlist.clear();
        Cursor cursor = sqLiteDatabase.rawQuery("select * from Main;", null);
        try {
            if (cursor.moveToFirst()) {

                do
                {

                    Main contact=new Main();

                    contact.setBuilder_Details(cursor.getString(0));
                    contact.setBuilder_Address(cursor.getString(1));
                    contact.setProperty_Details(cursor.getString(2));
                    contact.setLayout(cursor.getString(3));
                    contact.setProperty_Features(cursor.getString(4));
                    contact.setProperty_Upload_Photo(cursor.getString(5));


                    Mainlist.add(contact);

                } while ((cursor.moveToNext()));
            }
            cursor.close();
        } catch (Exception e) {
            Log.e("all_contact", "" + e);
        } finally {
            cursor.close();
        }
        return Mainlist;
    }

    /**
     * Counts rows by fetching all of Main and reading the cursor size; an empty table gives 0.
     */
    public int Get_Total_Main() {
        Cursor cursor = sqLiteDatabase.rawQuery("select * from Main;", null);
        int count = cursor.getCount();
        cursor.close();
        return count;
    }

    public int Get_Total_Property_Type() {
        Cursor cursor = sqLiteDatabase.rawQuery("select * from PropertyType;", null);
        int count = cursor.getCount();
        cursor.close();
        return count;
    }

    /**
     * A null where clause deletes every row, and the return value is the number removed, for
     * example 3 for a table that held three rows.
     */
    public int deleteMain()
    {
        int k =sqLiteDatabase.delete("Main",null,null);
        return k;

    }

    public int deleteProperty_Type()
    {
        int k =sqLiteDatabase.delete("PropertyType",null,null);
        return k;

    }


    /**
     * Sets Builder_Details on every row of Main because the statement has no WHERE. The value is
     * bound through ?, so quotes inside it need no escaping.
     */
    public void update_builder_details(String Bill_Type)
    {
        sqLiteDatabase.execSQL("update Main set Builder_Details=?", new Object[]{Bill_Type});
        System.out.println("## kkk");
    }

    /**
     * Targets EmployeeData, not Main, and changes BUILDER_TYPE on all of its rows.
     */
    public void update_builder_type(String Bill_Type)
    {
        sqLiteDatabase.execSQL("update EmployeeData set BUILDER_TYPE=?", new Object[]{Bill_Type});
        System.out.println("## kkk");
    }


    /**
     * Every PropertyType row receives the same Builtup_Area.
     */
    public void update_builup_Area(String Bill_Type)
    {
        sqLiteDatabase.execSQL("update PropertyType set Builtup_Area=?", new Object[]{Bill_Type});

    }

    /**
     * Every PropertyType row receives the same Carpet_Area.
     */
    public void update_Carpet_Area(String Bill_Type)
    {
        sqLiteDatabase.execSQL("update PropertyType set Carpet_Area=?", new Object[]{Bill_Type});

    }
    /**
     * Applies the new Layout to all Main rows.
     */
    public void update_Layout(String Bill_Type)
    {
        sqLiteDatabase.execSQL("update Main set Layout=?", new Object[]{Bill_Type});
        System.out.println("## kkk");
    }
    public void update_builder_address(String Bill_Type)
    {
        sqLiteDatabase.execSQL("update Main set Builder_Address=?", new Object[]{Bill_Type});
        System.out.println("## kkk");
    }
    public void update_property_details(String Bill_Type)
    {
        sqLiteDatabase.execSQL("update Main set Property_Details=?", new Object[]{Bill_Type});
        System.out.println("## kkk");
    }

    public void update_Property_Features(String Bill_Type)
    {
        sqLiteDatabase.execSQL("update Main set Property_Features=?", new Object[]{Bill_Type});

    }

    /**
     * Stores the given text in Property_Upload_Photo on all Main rows; the column is text, so it
     * holds whatever string the caller passes.
     */
    public void update_Property_Upload_Photo(String Bill_Type)
    {
        sqLiteDatabase.execSQL("update Main set Property_Upload_Photo=?", new Object[]{Bill_Type});

    }


    /**
     * Indexes 0 to 24 follow the 25 EmployeeData columns in create order; a column added anywhere
     * but the end would shift every later index.
     */
    public ArrayList<EmployeeData> retrieveAllEmployeeData() {


        EmployeeDatalist.clear();
        Cursor cursor = sqLiteDatabase.rawQuery("select * from EmployeeData;", null);

        try {
            if (cursor.moveToFirst()) {

                do {

                    EmployeeData contact = new EmployeeData();
                    contact.setEMPID(cursor.getString(0));
                    contact.setNAME(cursor.getString(1));
                    contact.setEMAIL(cursor.getString(2));
                    contact.setMOBILE(cursor.getString(3));
                    contact.setLOCATION(cursor.getString(4));
                    contact.setUSERNAME(cursor.getString(5));
                    contact.setPASSWORD(cursor.getString(6));
                    contact.setDESIGNATION(cursor.getString(7));
                    contact.setWHATAPPNO(cursor.getString(8));
                    contact.setADHARNO(cursor.getString(9));
                    contact.setPANCARDNO(cursor.getString(10));
                    contact.setARIAREDIUS(cursor.getString(11));
                    contact.setBANKNAME(cursor.getString(12));
                    contact.setACCOUNTNO(cursor.getString(13));
                    contact.setIFSCCODE(cursor.getString(14));
                    contact.setBUSINESSNAME(cursor.getString(15));
                    contact.setBUSINESSWEBSITE(cursor.getString(16));
                    contact.setBUSINESSLOCATION(cursor.getString(17));
                    contact.setBUSINESSMOBILE(cursor.getString(18));
                    contact.setBUSINESSEMAIL(cursor.getString(19));
                    contact.setSERVICEPROVIDED(cursor.getString(20));
                    contact.setSERVICESNAME(cursor.getString(21));
                    contact.setTEAMMEMBERSIZE(cursor.getString(22));
                    contact.setOFFICETYPE(cursor.getString(23));
                    contact.setBUILDER_TYPE(cursor.getString(24));



                    EmployeeDatalist.add(contact);

                } while ((cursor.moveToNext()));
            }
            cursor.close();
        } catch (Exception e) {
            Log.e("all_data", "" + e);
        } finally {
            cursor.close();
        }
        return EmployeeDatalist;
    }



    public ArrayList<Sell> retrieveAllSell() {


        Sell_List.clear();
        Cursor cursor = sqLiteDatabase.rawQuery("select * from Sell;", null);

        try {
            if (cursor.moveToFirst()) {

                do {

                    Sell contact = new Sell();
                    contact.setAgent(cursor.getString(0));
                    contact.setBuilder(cursor.getString(1));
                    contact.setOwner(cursor.getString(2));

                    Sell_List.add(contact);

                } while ((cursor.moveToNext()));
            }
            cursor.close();
        } catch (Exception e) {
            Log.e("all_data", "" + e);
        } finally {
            cursor.close();
        }
        return Sell_List;
    }

    public ArrayList<Property_For> retrieveAllProperty_For() {


        Property_For_List.clear();
        Cursor cursor = sqLiteDatabase.rawQuery("select * from Property_For;", null);

        try {
            if (cursor.moveToFirst()) {

                do {

                    Property_For contact = new Property_For();
                    contact.setId(cursor.getString(0));
                    contact.setName(cursor.getString(1));

                    Property_For_List.add(contact);

                } while ((cursor.moveToNext()));
            }
            cursor.close();
        } catch (Exception e) {
            Log.e("all_data", "" + e);
        } finally {
            cursor.close();
        }
        return Property_For_List;
    }



    /**
     * Same mapping as retrieveAllEmployeeData, filtered by EMPID. String.valueOf on a null id
     * yields the text "null", which matches only rows whose EMPID is literally that text. With no
     * match the shared list comes back empty.
     */
    public ArrayList<EmployeeData> retrieveAllData(String id) {


        EmployeeDatalist.clear();
        Cursor cursor = sqLiteDatabase.rawQuery("select * from EmployeeData where EMPID= ?;", new String[]{String.valueOf(id)});

        try {
            if (cursor.moveToFirst()) {

                do {

                    EmployeeData contact = new EmployeeData();
                    contact.setEMPID(cursor.getString(0));
                    contact.setNAME(cursor.getString(1));
                    contact.setEMAIL(cursor.getString(2));
                    contact.setMOBILE(cursor.getString(3));
                    contact.setLOCATION(cursor.getString(4));
                    contact.setUSERNAME(cursor.getString(5));
                    contact.setPASSWORD(cursor.getString(6));
                    contact.setDESIGNATION(cursor.getString(7));
                    contact.setWHATAPPNO(cursor.getString(8));
                    contact.setADHARNO(cursor.getString(9));
                    contact.setPANCARDNO(cursor.getString(10));
                    contact.setARIAREDIUS(cursor.getString(11));
                    contact.setBANKNAME(cursor.getString(12));
                    contact.setACCOUNTNO(cursor.getString(13));
                    contact.setIFSCCODE(cursor.getString(14));
                    contact.setBUSINESSNAME(cursor.getString(15));
                    contact.setBUSINESSWEBSITE(cursor.getString(16));
                    contact.setBUSINESSLOCATION(cursor.getString(17));
                    contact.setBUSINESSMOBILE(cursor.getString(18));
                    contact.setBUSINESSEMAIL(cursor.getString(19));
                    contact.setSERVICEPROVIDED(cursor.getString(20));
                    contact.setSERVICESNAME(cursor.getString(21));
                    contact.setTEAMMEMBERSIZE(cursor.getString(22));
                    contact.setOFFICETYPE(cursor.getString(23));
                    contact.setBUILDER_TYPE(cursor.getString(24));



                    EmployeeDatalist.add(contact);

                } while ((cursor.moveToNext()));
            }
            cursor.close();
        } catch (Exception e) {
            Log.e("all_data", "" + e);
        } finally {
            cursor.close();
        }
        return EmployeeDatalist;
    }

    /**
     * The id column is left out, so SQLite assigns the next AUTOINCREMENT value. Rate, quantity
     * and total are stored as text, and nothing here computes P_Total from rate times quantity.
     */
    public long insertCart(String P_Id,String P_Name,String P_Rate,String P_Quantity,String P_Total,String Image,String SellerID)
    {

        ContentValues contentValues = new ContentValues();
        contentValues.put("P_Id", P_Id);
        contentValues.put("P_Name", P_Name);
        contentValues.put("P_Rate", P_Rate);
        contentValues.put("P_Quantity", P_Quantity);
        contentValues.put("P_Total", P_Total);
        contentValues.put("Image", Image);
        contentValues.put("SellerID", SellerID);

        return sqLiteDatabase.insert("Cart", null, contentValues);

    }

    /**
     * Returns every Cart row. Column 0 is not copied onto Cart objects, so the generated id is not
     * exposed, and P_Id through SellerID come from indexes 1 to 7.
     */
    public ArrayList<Cart> retrieveAllCart() {

        Cartlist.clear();
        Cursor cursor = sqLiteDatabase.rawQuery("select * from Cart ;", null);
        try {
            if (cursor.moveToFirst()) {

                do
                {

                    Cart contact=new Cart();

                    // column 0 is the autoincrement id
                    contact.setP_Id(cursor.getString(1));
                    contact.setP_Name(cursor.getString(2));
                    contact.setP_Rate(cursor.getString(3));
                    contact.setP_Quantity(cursor.getString(4));
                    contact.setP_Total(cursor.getString(5));
                    contact.setImage(cursor.getString(6));
                    contact.setSellerID(cursor.getString(7));


                    Cartlist.add(contact);

                } while ((cursor.moveToNext()));
            }
            cursor.close();
        } catch (Exception e) {
            Log.e("all_contact", "" + e);
        } finally {
            cursor.close();
        }
        return Cartlist;
    }

    /**
     * Empties the whole cart and returns how many rows were removed.
     */
    public int deleteCart()
    {
        int k =sqLiteDatabase.delete("Cart",null,null);
        return k;

    }

    /**
     * Counts cart rows, not quantities: one row with P_Quantity "5" still counts as 1.
     */
    public int Get_Total_Cart() {
        Cursor cursor = sqLiteDatabase.rawQuery("select * from Cart;", null);
        int count = cursor.getCount();
        cursor.close();
        return count;
    }

    /**
     * Returns insert's long boxed as Long. ID is text with no uniqueness, so repeated IDs
     * accumulate and FreetipsData_Result then sees only the first match.
     */
    public Long insertFreeTips(String ID,String Name)
    {
        ContentValues contentValues = new ContentValues();
        contentValues.put("ID", ID);
        contentValues.put("NAME", Name);

        return sqLiteDatabase.insert("FreetipsData", null, contentValues);

    }

    /**
     * Maps ID from column 0 and NAME from column 1 of every FreetipsData row.
     */
    public ArrayList<FreetipsData> retrieveAllFreeTips() {

        FreetipsDataList.clear();
        Cursor cursor = sqLiteDatabase.rawQuery("select * from FreetipsData ;", null);
        try {
            if (cursor.moveToFirst()) {

                do {
                    FreetipsData contact = new FreetipsData();
                    contact.setID(cursor.getString(0));
                    contact.setNAME(cursor.getString(1));

                    FreetipsDataList.add(contact);

                } while ((cursor.moveToNext()));
            }
            cursor.close();
        } catch (Exception e) {
            Log.e("all_contact", "" + e);
        } finally {
            cursor.close();
        }
        return FreetipsDataList;
    }


    /**
     * Same two-column insert as insertFreeTips, but into BlogData.
     */
    public Long insertBlog(String ID,String Name)
    {
        ContentValues contentValues = new ContentValues();
        contentValues.put("ID", ID);
        contentValues.put("NAME", Name);

        return sqLiteDatabase.insert("BlogData", null, contentValues);

    }


    /**
     * Maps ID from column 0 and NAME from column 1 of every BlogData row.
     */
    public ArrayList<BlogData> retrieveAllBlog() {

        BlogDataList.clear();
        Cursor cursor = sqLiteDatabase.rawQuery("select * from BlogData ;", null);
        try {
            if (cursor.moveToFirst()) {

                do
                {
                    BlogData contact = new BlogData();
                    contact.setID(cursor.getString(0));
                    contact.setNAME(cursor.getString(1));

                    BlogDataList.add(contact);

                } while ((cursor.moveToNext()));
            }
            cursor.close();
        } catch (Exception e) {
            Log.e("all_contact", "" + e);
        } finally {
            cursor.close();
        }
        return BlogDataList;
    }


    /**
     * Removes all BlogData rows and returns the count removed.
     */
    public int deleteBlogData()
    {
        int k =sqLiteDatabase.delete("BlogData",null,null);
        return k;

    }

    /**
     * Removes all FreetipsData rows and returns the count removed.
     */
    public int deleteFreetipsData()
    {
        int k =sqLiteDatabase.delete("FreetipsData",null,null);
        return k;

    }

    /**
     * Counts BlogData rows by fetching them all and reading the cursor size.
     */
    public int Get_Total_BlogData() {
        Cursor cursor = sqLiteDatabase.rawQuery("select * from BlogData;", null);
        int count = cursor.getCount();
        cursor.close();
        return count;
    }


    /**
     * Looks up NAME for one ID and returns it, or "-1" when no row matches or an SQLiteException
     * is thrown, so a stored "-1" looks the same as no match. With two rows for ID 5, only the
     * name the cursor yields first is returned.
     */
    public String BlogData_Result(String p_id)
    {

        String USerID = "-1";
        try {

            String sql = "select NAME from BlogData where ID=?;";
            Cursor cursor = sqLiteDatabase.rawQuery(sql, new String[]{String.valueOf(p_id)});
            // The null check guards against a missing cursor; an empty result leaves the "-1"
            // default in place.
            if (cursor != null && cursor.moveToFirst()) {
                USerID = cursor.getString(0);

            }
            if (cursor != null) cursor.close();

            System.out.println("## databsae USerID:"+USerID);


        }
        catch (SQLiteException e) {

        }

        return USerID;
    }


    /**
     * Same lookup and "-1" default as BlogData_Result, run against FreetipsData.
     */
    public String FreetipsData_Result(String p_id)
    {

        String USerID = "-1";
        try {

            String sql = "select NAME from FreetipsData where ID=?;";
            Cursor cursor = sqLiteDatabase.rawQuery(sql, new String[]{String.valueOf(p_id)});
            if (cursor != null && cursor.moveToFirst()) {
                USerID = cursor.getString(0);

            }
            if (cursor != null) cursor.close();

            System.out.println("## databsae USerID:"+USerID);


        }
        catch (SQLiteException e) {

        }

        return USerID;
    }


    /**
     * Stores an ID and NAME pair in ChannelVideoData and returns the rowid, or -1 on failure.
     */
    public Long insertChannelVideo(String ID,String Name)
    {
        ContentValues contentValues = new ContentValues();
        contentValues.put("ID", ID);
        contentValues.put("NAME", Name);

        return sqLiteDatabase.insert("ChannelVideoData", null, contentValues);

    }

    /**
     * Maps ID from column 0 and NAME from column 1 of every ChannelVideoData row into the shared
     * list.
     */
    public ArrayList<ChannelVideo> retrieveChannelVideo() {

        ChannelVideoList.clear();
        Cursor cursor = sqLiteDatabase.rawQuery("select * from ChannelVideoData ;", null);
        try {
            if (cursor.moveToFirst()) {

                do {

                    ChannelVideo contact = new ChannelVideo();
                    contact.setID(cursor.getString(0));
                    contact.setNAME(cursor.getString(1));

                    ChannelVideoList.add(contact);

                } while ((cursor.moveToNext()));
            }
            cursor.close();
        } catch (Exception e) {
            Log.e("all_contact", "" + e);
        } finally {
            cursor.close();
        }
        return ChannelVideoList;
    }

    /**
     * Same lookup and "-1" default as BlogData_Result, run against ChannelVideoData.
     */
    public String ChannelVideo_Result(String p_id)
    {

        String USerID = "-1";
        try {

            String sql = "select NAME from ChannelVideoData where ID=?;";
            Cursor cursor = sqLiteDatabase.rawQuery(sql, new String[]{String.valueOf(p_id)});
            if (cursor != null && cursor.moveToFirst()) {
                USerID = cursor.getString(0);

            }
            if (cursor != null) cursor.close();

            System.out.println("## databsae USerID:"+USerID);


        }
        catch (SQLiteException e) {

        }

        return USerID;
    }


    /**
     * Counts EmployeeData rows; duplicate EMPIDs are each counted.
     */
    public int Get_Total_EmployeeData() {
        Cursor cursor = sqLiteDatabase.rawQuery("select * from EmployeeData;", null);
        int count = cursor.getCount();
        cursor.close();
        return count;
    }

    /**
     * Counts Sell rows by fetching them all.
     */
    public int Get_Total_Sell() {
        Cursor cursor = sqLiteDatabase.rawQuery("select * from Sell;", null);
        int count = cursor.getCount();
        cursor.close();
        return count;
    }

    /**
     * Counts Property_For rows by fetching them all.
     */
    public int Get_Total_Property_For() {
        Cursor cursor = sqLiteDatabase.rawQuery("select * from Property_For;", null);
        int count = cursor.getCount();
        cursor.close();
        return count;
    }


    /**
     * Returns P_Quantity of the first Cart row matching both SellerID and P_Id, or "-1". For
     * example, a stored row with SellerID "s1", P_Id "p7" and quantity "2" gives "2" for ("s1",
     * "p7") and "-1" for ("s2", "p7"). It keys on the same pair as UpdateCart and deleteCart(p_id,
     * SellerId).
     */
    public String qty_From_Cart(String SellerId,String p_id)
    {

        String USerID = "-1";
        try {

            String sql = "select P_Quantity from Cart where SellerID=? AND P_Id=?";
            Cursor cursor = sqLiteDatabase.rawQuery(sql, new String[]{String.valueOf(SellerId), String.valueOf(p_id)});
            if (cursor != null && cursor.moveToFirst()) {
                USerID = cursor.getString(0);

            }
            if (cursor != null) cursor.close();

            System.out.println("## databsae USerID:"+USerID);


        }
        catch (SQLiteException e) {

        }

        return USerID;
    }


    /**
     * The signature takes p_id first, but the bound array is Qty, p_id, SellerId to match the
     * placeholder order. Every row with that pair is updated, and no row is inserted when none
     * matches.
     */
    public void UpdateCart(String p_id,String Qty,String SellerId)
    {
        sqLiteDatabase.execSQL("update Cart set P_Quantity=? where  P_Id=? and SellerID=?", new Object[]{Qty, p_id, SellerId});
    }


    /**
     * Removes only rows matching both keys. Unlike the no-argument deleteCart, it returns nothing,
     * because execSQL gives no row count.
     */
    public void deleteCart(String p_id,String SellerId)
    {
        sqLiteDatabase.execSQL("delete from  Cart where P_Id=? and SellerID=?", new Object[]{p_id, SellerId});

    }
    /**
     * Deletes every EmployeeData row and returns the number removed.
     */
    public int deleteEmployeeData()
    {

        int k =sqLiteDatabase.delete("EmployeeData",null,null);
        return k;

    }

    /**
     * Deletes every Property_For row and returns the number removed.
     */
    public int deleteProperty_For()
    {
        int k =sqLiteDatabase.delete("Property_For",null,null);
        return k;

    }

    /**
     * Deletes every Sell row and returns the number removed.
     */
    public int deleteSell()
    {
        int k =sqLiteDatabase.delete("Sell",null,null);
        return k;

    }

    /**
     * Sets the designation on every EmployeeData row. SQLite matches column names without regard
     * to case, so Designation refers to DESIGNATION.
     */
    public void Update_User(String Designation1)
    {
        sqLiteDatabase.execSQL("update EmployeeData set Designation=?", new Object[]{Designation1});

    }

    /**
     * Changes only NAME, EMAIL, MOBILE and LOCATION on rows whose EMPID matches, leaving the other
     * 20 columns untouched. EMPID is bound last to fill the WHERE placeholder.
     */
    public void Update_Profile(String EMPID, String NAME, String EMAIL, String MOBILE, String LOCATION)
    {
        sqLiteDatabase.execSQL("update EmployeeData set NAME=?, EMAIL=?, MOBILE=?, LOCATION=? where EMPID=?",
                new Object[]{NAME, EMAIL, MOBILE, LOCATION, EMPID});

    }


    /**
     * Inner, non-static class, so its close override can reach the adapter's sqLiteDatabase field.
     */
    public class SQLiteHelper extends SQLiteOpenHelper {

        public SQLiteHelper(Context context, String name,
                            SQLiteDatabase.CursorFactory factory, int version) {
            super(context, name, factory, version);

        }

        /**
         * Runs once, when the file is first created through this helper, and creates all nine
         * tables. Every column is declared text, and only Cart has a key.
         */
        @Override
        public void onCreate(SQLiteDatabase db) {

            db.execSQL("create table Main(Builder_Details text,Builder_Address text,Property_Details text,Layout text,Property_Features text,Property_Upload_Photo text);");
            db.execSQL("create table PropertyType(Property_Type text,Builtup_Area text,Carpet_Area text);");
            // Cart's generated id is column 0, which is why retrieveAllCart starts reading at
            // index 1.
            db.execSQL("create table Cart(id Integer PRIMARY KEY AUTOINCREMENT,P_Id text,P_Name text,P_Rate text,P_Quantity text,P_Total text,Image text,SellerID text);");
            db.execSQL("create table BlogData(ID text,NAME text);");
            db.execSQL("create table Property_For(Id text,Name text);");
            db.execSQL("create table Sell(Agent text,Builder text,Owner text);");
            db.execSQL("create table FreetipsData(ID text,NAME text);");
            db.execSQL("create table ChannelVideoData(ID text,NAME text);");
            // The embedded newlines are only whitespace inside the SQL, so the definition still
            // yields 25 columns in this order.
            db.execSQL("create table EmployeeData(EMPID text,NAME text,EMAIL text,MOBILE text,LOCATION text,USERNAME text,PASSWORD text,DESIGNATION text,WHATAPPNO text,ADHARNO text,PANCARDNO text,\n" +
                    "    ARIAREDIUS text,BANKNAME text,ACCOUNTNO text,IFSCCODE text,BUSINESSNAME text,BUSINESSWEBSITE text,BUSINESSLOCATION text,BUSINESSMOBILE text,\n" +
                    "    BUSINESSEMAIL text,SERVICEPROVIDED text,SERVICESNAME text,TEAMMEMBERSIZE text,OFFICETYPE text,BUILDER_TYPE text);");



            Log.d("Log", "Database Created");
            System.out.println("DataBase");

        }

        /**
         * Has no body, so raising MYDATABASE_VERSION leaves existing tables as they are; onCreate
         * is not run again for a file that already exists.
         */
        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion,
                              int newVersion) {

        }

        /**
         * Closes the handle the adapter stored and then the helper itself. When no handle was ever
         * opened, both steps are skipped.
         */
        @Override
        public synchronized void close() {

            if (sqLiteDatabase != null) {
                sqLiteDatabase.close();
                super.close();
            }

        }

    }

}

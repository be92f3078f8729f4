package com.business.pazhipa.config;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;

import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * An entry form's post as multipart (MultipartUtility) behind the wait dialog: the fields, then
 * the files that files() adds; done() hears whether the portal added the entry. The statics serve
 * the forms that post otherwise too.
 */
public abstract class Posting extends AsyncTask<Void, Void, Void> {
    protected final Context context;
    private final String url;
    protected final Map<String, String> fields = new HashMap<String, String>();
    private ProgressDialog pDialog;
    private String result;

    public Posting(Context context, String url) {
        this.context = context;
        this.url = url;
    }

    @Override
    protected void onPreExecute() {
        pDialog = waiting(context);
    }

    @Override
    protected Void doInBackground(Void... voids) {
        try {
            MultipartUtility multipart = new MultipartUtility(url, "UTF-8");
            for (Map.Entry<String, String> field : fields.entrySet())
                multipart.addFormField(field.getKey(), field.getValue());
            files(multipart);
            result = new JSONObject(multipart.finish()).getString("Sucess");
        } catch (Exception e) {
            Log.i("##", "##" + e.toString());
        }
        return null;
    }

    /** Adds the entry's files to the post. */
    protected abstract void files(MultipartUtility multipart) throws Exception;

    /** Adds the image picked at uri, if any, as the file field key, named as it was picked. */
    protected void image(MultipartUtility multipart, String key, Uri uri) throws Exception {
        if (uri != null)
            multipart.addFilePart(key, picked(context, uri, new File(uri.getLastPathSegment()).getName()));
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        if (pDialog.isShowing())
            pDialog.dismiss();
        done("One Record sucessfully insereted.".equals(result));
    }

    /** Tells the user how the post went. */
    protected abstract void done(boolean added);

    /** Shows the wait dialog of a request. */
    public static ProgressDialog waiting(Context context) {
        ProgressDialog pDialog = new ProgressDialog(context);
        pDialog.setMessage("Please wait...");
        pDialog.setCancelable(false);
        pDialog.show();
        return pDialog;
    }

    /** Tells how a post went: message when the entry is added, whose Ok runs ok; else "Please try Again". */
    public static void answer(Context context, boolean added, String message, DialogInterface.OnClickListener ok) {
        AlertDialog.Builder myAlertDialog = new AlertDialog.Builder(context);
        if (added) {
            myAlertDialog.setMessage(message);
            myAlertDialog.setPositiveButton("Ok", ok);
        } else {
            myAlertDialog.setMessage("Please try Again");
            myAlertDialog.setPositiveButton("Ok", null);
        }
        myAlertDialog.show();
    }

    /** The gallery's picker of one image. */
    public static Intent pickImage() {
        Intent photoPickerIntent = new Intent(Intent.ACTION_PICK);
        photoPickerIntent.setType("image/*");
        return photoPickerIntent;
    }

    /** Copies a picked image into the file name (in the cache) that a post can send. */
    public static File picked(Context context, Uri uri, String name) throws Exception {
        File file = new File(context.getCacheDir(), name);
        InputStream in = context.getContentResolver().openInputStream(uri);
        try {
            FileOutputStream out = new FileOutputStream(file);
            try {
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) > 0; )
                    out.write(buffer, 0, n);
            } finally {
                out.close();
            }
        } finally {
            if (in != null)
                in.close();
        }
        return file;
    }
}
